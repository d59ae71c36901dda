/*
 * Stops the shared match controller when a touch on its view ends with ACTION_UP or ACTION_CANCEL,
 * if a controller exists and is still running.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.ixtetro.icontrol.log.Logger;

class AutoMatchRemoteActivity$7 implements View.OnTouchListener {
    final AutoMatchRemoteActivity outerActivity;

    AutoMatchRemoteActivity$7(AutoMatchRemoteActivity autoMatchRemoteActivity) {
        this.outerActivity = autoMatchRemoteActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Any other action, including ACTION_DOWN and moves, is passed on unconsumed.
        if (event.getAction() != MotionEvent.ACTION_CANCEL && event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        if (outerActivity.matchCallback == null || outerActivity.matchCallback.stopped) {
            Logger.e("AutoMatchControllerHandler", "#########################已经暂停匹配 =====>");
            return false;
        } else {
            Logger.e("AutoMatchControllerHandler", "#########################暂停匹配 =====>");
            outerActivity.matchCallback.stop();
        }
        // Consuming only the touch that stops matching keeps the view from also treating that
        // release as a click.
        return true;
    }
}
