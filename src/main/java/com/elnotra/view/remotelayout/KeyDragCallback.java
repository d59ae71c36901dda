/*
 * Hooks a dragged key uses for drop-target animation, highlighting and bounds.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Rect;

public interface KeyDragCallback {
    void showAnimation(int drawableAnim);
    void setHighlighted(boolean highlighted);
    void onDragFinished();
    Rect getBounds();
}
