/*
 * Long-press listener that starts matching in the FORWARD direction through startMatch, rather
 * than the single-step matchOnce used by the click listeners. It does this only when an IR device
 * is connected and the shared controller is stopped; a running controller is just logged, and no
 * device gives a not-connected toast.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.elnotra.dev.IrDeviceManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

class AutoMatchRemoteActivity$5 implements View.OnLongClickListener {
    final AutoMatchRemoteActivity outerActivity;

    AutoMatchRemoteActivity$5(AutoMatchRemoteActivity autoMatchRemoteActivity) {
        this.outerActivity = autoMatchRemoteActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        if (IrDeviceManager.getInstance().isDevConnected()) {
            // The controller is created lazily into the activity field and shared with the other
            // match listeners.
            if (outerActivity.matchCallback == null) {
                outerActivity.matchCallback = new RemoteMatchController(outerActivity);
            }
            if (outerActivity.matchCallback.stopped) {
                Logger.i("AutoMatchControllerHandler", "onLongClick#########################开始匹配   =====>");
                outerActivity.matchCallback.startMatch(MatchDirection.FORWARD);
            } else {
                Logger.w("AutoMatchControllerHandler", "onLongClick#########################已经在匹配状态，不重复多线程匹配=====>");
            }
        } else {
            Toast.makeText(outerActivity.getApplicationContext(), R.string.DiyStepTwoActivity_notice_device_not_connected, Toast.LENGTH_SHORT).show();
        }
        // Returning false leaves the long press unconsumed, so the view may also deliver a click
        // when the finger lifts.
        return false;
    }
}
