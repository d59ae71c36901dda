/*
 * A ViewPager that refuses all touch input while swipeLocked is true. It also treats an
 * IllegalArgumentException thrown during interception as no interception instead of letting it
 * propagate.
 */
package com.elnotra.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    private boolean swipeLocked = false;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (swipeLocked) {
            return false;
        }
        boolean ret = false;
        try {
            // The exception is printed and swallowed, so the pager simply does not take that
            // event.
            ret = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeLocked) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
