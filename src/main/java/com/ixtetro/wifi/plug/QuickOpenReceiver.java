/*
 * On any broadcast, sets IControlApplication.notificationClosed, stops NotificationRemoteService,
 * records a tracking event for the closed status bar, and cancels the notification with id 101;
 * the intent's contents are never read.
 */
package com.ixtetro.wifi.plug;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.TrackingEvents;
import com.elnotra.widget.NotificationRemoteService;

public class QuickOpenReceiver extends BroadcastReceiver {
    public QuickOpenReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        IControlApplication.notificationClosed = true;

        context.stopService(new Intent(context, NotificationRemoteService.class));

        TrackingEvents.trackRemoteStatusBarClosed();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(101);
    }

}
