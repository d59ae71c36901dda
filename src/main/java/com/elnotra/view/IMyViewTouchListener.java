/*
 * Callback interface with one method that takes each MotionEvent.
 */
package com.elnotra.view;

import android.view.MotionEvent;

/**
 * Receives the touch events of a {@link MyView}.
 */
public interface IMyViewTouchListener {
    void onTouched(MotionEvent event);
}
