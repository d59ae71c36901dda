/*
 * Touch listener for the disabled pad that consumes every event, so the pad does nothing.
 */
package com.elnotra.ott;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {
    final MouseFragment owner;

    NoopTouchListener(MouseFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
