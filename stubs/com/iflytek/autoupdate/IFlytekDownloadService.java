/*
 * Stand-in for iFlytek's auto-update SDK download service,
 * com.iflytek.autoupdate.IFlytekDownloadService (not on Maven Central). DownloadManager starts it
 * with an action; there is no update server here, so it downloads nothing and stops.
 */
package com.iflytek.autoupdate;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class IFlytekDownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
