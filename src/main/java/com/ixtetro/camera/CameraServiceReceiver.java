/*
 * Lets a running CameraService answer status queries and be stopped by broadcast. On the start
 * action it sends the service's delay and interval copies, shot count and pending flag back under
 * the check action, which CameraSelectReceiver reads. On the remote-deleted action it stops the
 * service.
 */
package com.ixtetro.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtetro.icontrol.log.Logger;

class CameraServiceReceiver extends BroadcastReceiver {
    final CameraService service;

    CameraServiceReceiver(CameraService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("CAMERA.SELECT.ACTIVITY_START_RECEIVER")) {
            Logger.d("CameraService", "onReceive---delayed=" + service.delayedSecondsCopy + "" + "; interval=" + service.intervalSecondsCopy + ";count=" + service.count + "" + ";over=" + service.pending);
            Intent intentBak = new Intent();
            intentBak.setAction("CAMERA.SELECT.ACTIVITY_CHECK_RECEIVER");
            Bundle mBundle = new Bundle();

            // The keys match the ones CameraSelectReceiver reads, and pending is sent as OVER, so
            // a value of 1 makes the activity reset.
            mBundle.putInt("DELAYED", service.delayedSecondsCopy);
            mBundle.putInt("INTERVAL", service.intervalSecondsCopy);
            mBundle.putInt("COUNT", service.count);
            mBundle.putInt("OVER", service.pending);

            intentBak.putExtras(mBundle);

            service.sendBroadcast(intentBak);
        }
        // 删除遥控器是的广播，用于关闭定时拍照service
        else if (action.equals("intent_action_remote_deleted")) {
            // The service is stopped through stopSelf so that onDestroy runs once.
            service.stopSelf();
        }
    }

}
