/*
 * Stops the shared match controller when a touch ends with ACTION_UP or ACTION_CANCEL, but only if
 * a controller exists and is still running.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.ixtetro.icontrol.log.Logger;

class AutoMatchRemoteActivity$4 implements View.OnTouchListener {
    final AutoMatchRemoteActivity outerActivity;

    AutoMatchRemoteActivity$4(AutoMatchRemoteActivity autoMatchRemoteActivity) {
        this.outerActivity = autoMatchRemoteActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every other action, including ACTION_DOWN and moves, passes through unconsumed.
        if (event.getAction() != MotionEvent.ACTION_CANCEL && event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        if (outerActivity.matchCallback == null || outerActivity.matchCallback.stopped) {
            Logger.e("AutoMatchControllerHandler", "#########################已经暂停匹配 <=====");
            return false;
        } else {
            Logger.e("AutoMatchControllerHandler", "#########################暂停匹配 <=====");
            outerActivity.matchCallback.stop();
        }
        // Only the touch that actually stops matching is consumed, so the view's click and
        // long-click handling do not also act on that release.
        return true;
    }
}
