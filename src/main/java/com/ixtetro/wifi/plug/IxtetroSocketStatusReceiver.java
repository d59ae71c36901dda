/*
 * On any broadcast, marks the plug as on in the WifiPlugManager singleton and cancels the
 * notification with id 1001; the intent's contents are never read.
 */
package com.ixtetro.wifi.plug;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

public class IxtetroSocketStatusReceiver extends BroadcastReceiver {
    public IxtetroSocketStatusReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiPlugManager.getInstance().setPlugOn(true);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(1001);
    }
}
