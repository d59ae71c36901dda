/*
 * Handles a click on the backward match control. With a connected IR device, it gets or creates
 * the shared RemoteMatchController and, if that controller is stopped, asks it for one BACKWARD
 * match step; a controller that is already running is only logged. Without a device, it only shows
 * a not-connected toast.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.dev.IrDeviceManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

class AutoMatchRemoteActivity$3 extends ThrottledClickListener {
    final AutoMatchRemoteActivity outerActivity;

    AutoMatchRemoteActivity$3(AutoMatchRemoteActivity autoMatchRemoteActivity) {
        this.outerActivity = autoMatchRemoteActivity;
    }

    @Override
    public void doClick(View v) {
        if (IrDeviceManager.getInstance().isDevConnected()) {
            // The controller is created on first use and kept in the activity field, so the other
            // match listeners reuse this instance and its stopped flag.
            if (outerActivity.matchCallback == null) {
                outerActivity.matchCallback = new RemoteMatchController(outerActivity);
            }
            Logger.d("AutoMatchRemoteActivity", "mMatchControllerTimer.stop = " + outerActivity.matchCallback.stopped);
            if (outerActivity.matchCallback.stopped) {
                Logger.i("AutoMatchControllerHandler", "onClick#########################开始匹配   <=====");
                outerActivity.matchCallback.matchOnce(MatchDirection.BACKWARD);
                return;
            }
            Logger.w("AutoMatchControllerHandler", "onClick#########################已经在匹配状态，不重复多线程匹配 <=====");
            return;
        }
        Toast.makeText(outerActivity.getApplicationContext(), R.string.DiyStepTwoActivity_notice_device_not_connected, Toast.LENGTH_SHORT).show();
    }
}
