/*
 * Paints a progress fill inside a button. setProgress clamps the value and setShowProgress toggles
 * the fill, and both request a redraw. onDraw paints the left share of the width, above the
 * background and beneath the text that the button then draws.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that can fill itself from the left with a progress of 0..100 behind its text.
 */
public class ButtonProgressBar extends Button {

    private final Paint progressPaint = new Paint();
    private int progress;
    private boolean showProgress;

    public ButtonProgressBar(Context context) {
        this(context, null);
    }

    public ButtonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default fill is translucent white; setProgressColor replaces it.
        progressPaint.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        invalidate();
    }

    /** The colour the filled part is painted in. */
    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped: -5 stores 0 and 150 stores 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showProgress && progress > 0) {
            // Example: a 300px-wide button at progress 40 fills from x 0 to 120.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        // The super call comes last so the button's text lands on top of the fill.
        super.onDraw(canvas);
    }
}
