/*
 * Click listener for a single FORWARD match step. With a connected IR device, it creates the
 * shared RemoteMatchController if needed and calls matchOnce only while that controller is
 * stopped, so a step never starts while another match runs. With no device, it shows a
 * not-connected toast.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.dev.IrDeviceManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

class AutoMatchRemoteActivity$6 extends ThrottledClickListener {
    final AutoMatchRemoteActivity outerActivity;

    AutoMatchRemoteActivity$6(AutoMatchRemoteActivity autoMatchRemoteActivity) {
        this.outerActivity = autoMatchRemoteActivity;
    }

    @Override
    public void doClick(View v) {
        if (IrDeviceManager.getInstance().isDevConnected()) {
            if (outerActivity.matchCallback == null) {
                outerActivity.matchCallback = new RemoteMatchController(outerActivity);
            }
            if (outerActivity.matchCallback.stopped) {
                outerActivity.matchCallback.matchOnce(MatchDirection.FORWARD);
            } else {
                Logger.w("AutoMatchControllerHandler", "onClick#########################已经在匹配状态，不重复多线程匹配=====>");
            }
        } else {
            Toast.makeText(outerActivity.getApplicationContext(), R.string.DiyStepTwoActivity_notice_device_not_connected, Toast.LENGTH_SHORT).show();
        }
    }
}
