/*
 * Makes every setProgress call on a horizontal progress bar animate toward the new value instead
 * of jumping to it.
 */
package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that moves to a new progress with an animation.
 */
public class AnimProgressBar extends ProgressBar {

    public AnimProgressBar(Context context) {
        this(context, null);
    }

    public AnimProgressBar(Context context, AttributeSet attrs) {
        // Both constructors end here, passing the platform's horizontal progress bar style
        // attribute as the default style, so a layout need not name it.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress, true);
    }
}
