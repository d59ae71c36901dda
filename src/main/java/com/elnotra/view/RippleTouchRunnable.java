/*
 * Replays a saved touch event on the ripple layout's wrapped child and marks the child pressed. It
 * starts the ripple animation only when rippleOnPress is set.
 */
package com.elnotra.view;

import android.view.MotionEvent;

final class RippleTouchRunnable implements Runnable {
    final MaterialRippleLayout rippleLayout;
    private final MotionEvent event;

    public RippleTouchRunnable(MaterialRippleLayout rippleLayout, MotionEvent event) {
        this.rippleLayout = rippleLayout;
        this.event = event;
    }

    @Override public void run() {
        // cancelled is cleared before the child sees the event.
        rippleLayout.cancelled = false;
        rippleLayout.child.onTouchEvent(event);
        rippleLayout.child.setPressed(true);
        if (rippleLayout.rippleOnPress) {
            rippleLayout.startRadiusAnimation();
        }
    }
}
