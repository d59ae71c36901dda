/*
 * A RelativeLayout that, while its doing flag reads true, logs and declines to intercept touch
 * events so they pass to its children; otherwise the default interception applies.
 */
package com.elnotra.view;

import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.ixtetro.icontrol.log.Logger;

public class DialogViewExactMatchAsk extends RelativeLayout {
    private boolean doing;

    public boolean getDoing() {
        return doing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getDoing()) {
            Logger.e("DialogViewExactMatchAsk", "onInterceptTouchEvent..............doing = true");
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    protected DialogViewExactMatchAsk() {
        super(null);
    }

}
