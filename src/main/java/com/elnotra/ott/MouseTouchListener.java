/*
 * Forwards pad touches to MouseFragment.handleTouch, whose return value decides whether a touch is
 * consumed or reaches the pad's click listener.
 */
package com.elnotra.ott;

import android.view.MotionEvent;
import android.view.View;

class MouseTouchListener implements View.OnTouchListener {
    final MouseFragment owner;

    MouseTouchListener(MouseFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return owner.handleTouch(motionEvent);
    }
}
