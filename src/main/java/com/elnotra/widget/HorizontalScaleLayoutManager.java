/*
 * Lays items out in a line and, on each horizontal scroll, scales and fades the first child of
 * every item view according to its distance from the RecyclerView's centre. The item spanning the
 * centre stays at full size and is reported to the OnViewClickListener. Scaling happens only
 * inside scrollHorizontallyBy, so children keep their current scale until a horizontal scroll.
 */
package com.elnotra.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class HorizontalScaleLayoutManager extends LinearLayoutManager {

    // Initialize default values
    private float scaleRange = 0.4f;
    private float distanceRatio = 0.4f;
    private boolean alphaEnabled = true;
    private OnViewClickListener scaleListener;

    private boolean scrollingForward = true;


    public HorizontalScaleLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);


    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 0 is the horizontal orientation
        if (getOrientation() == 0) {
            if (dx > 0) {
                scrollingForward = true;
            } else {
                scrollingForward = false;
            }
            final int scrolled = super.scrollHorizontallyBy(dx, recycler, state);

            final float midpoint = getWidth() / 2f;
            final float d0 = 0f;
            // Distance at which shrinking stops: 0.4 of half the width, for example 200 px on a
            // 1000 px wide view.
            final float d1 = distanceRatio * midpoint;
            final float s0 = 1f;

            for (int i = 0; i < getChildCount(); i++) {
                // Each item view must be a ViewGroup with at least one child, because the scale
                // and alpha go to that inner child rather than to the item.
                final ViewGroup child = (ViewGroup) getChildAt(i);
                final View childView = child.getChildAt(0);
                final float childMidpoint =
                        (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
                final float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
                float factor;
                // Any child whose decorated span contains the centre line gets full size, even if
                // its midpoint is off centre.
                if(getDecoratedLeft(child)<=midpoint && getDecoratedRight(child)>midpoint){
                    factor = 1.0f;
                }
                else {
                    // Linear falloff down to 1 - scaleRange. With the 1000 px example, a child
                    // centred at 650 gives d 150 and scale 1 - 0.4 * 150 / 200 = 0.7; at 200 px or
                    // farther the scale is 0.6.
                    final float scale = s0 - scaleRange * (d - d0) / (d1 - d0);
                    factor = scale;
                }
                childView.setScaleX(factor);
                childView.setScaleY(factor);
                if (alphaEnabled) {
                    childView.setAlpha(factor);
                }
                // Fires on every scroll step while a child is at full size, so the same item can
                // be reported many times.
                if (scaleListener != null && factor == 1.0f) {
                    scaleListener.onViewClicked(getChildAt(i));
                }

            }

            return scrolled;
        } else {
            // In vertical orientation this manager scrolls nothing horizontally and applies no
            // scaling.
            return 0;
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        scaleListener = listener;
    }
}
