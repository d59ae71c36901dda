/*
 * A horizontal row of three equal-width numbered text steps. setStep selects the steps up to the
 * given number and shows them fully, and dims the rest to 40 percent; the view starts at step 1.
 */
package com.elnotra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The three steps of a device's network setup; steps up to the current one show as reached.
 */
public class ConfigProgressView extends LinearLayout {

    private static final int STEPS = 3;

    public ConfigProgressView(Context context) {
        this(context, null);
    }

    public ConfigProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= STEPS; i++) {
            TextView step = new TextView(context);
            step.setText(String.valueOf(i));
            step.setGravity(Gravity.CENTER);
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setStep(1);
    }

    public void setStep(int step) {
        for (int i = 0; i < STEPS; i++) {
            // Example: setStep(2) makes children 0 and 1 selected and opaque and leaves child 2
            // dimmed; 0 dims every step and any value above 3 lights every step.
            getChildAt(i).setSelected(i < step);
            getChildAt(i).setAlpha(i < step ? 1f : 0.4f);
        }
    }
}
