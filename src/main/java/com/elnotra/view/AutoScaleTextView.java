/*
 * Keeps single-line text inside the view's width. Every size or text change measures the text with
 * a copy of the paint, starting from the size captured at construction and stepping down one pixel
 * at a time to an eight-pixel floor. The result is then applied in pixels.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line text that shrinks its text size until the text fits its width.
 */
public class AutoScaleTextView extends TextView {

    private static final float MIN_TEXT_SIZE_PX = 8f;
    private float maxTextSize;

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once from the XML or the theme, this is the ceiling every fit starts from; the
        // sizes fitText later applies never change it.
        maxTextSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(getText().toString(), w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first layout, getWidth is 0 and fitText returns early, so onSizeChanged does
        // the first real fit. Text set inside the super constructor arrives while maxTextSize is
        // still 0, and the guard returns then as well.
        fitText(text.toString(), getWidth());
    }

    private void fitText(String text, int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || maxTextSize <= 0) {
            return;
        }
        // A copy is measured so that trial sizes never touch the paint that draws the text.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Example: with a maximum of 20px, text measuring 130px and 100px available, the width
        // shrinks roughly in proportion, to about 97.5px at 15px, so the loop stops at 15.
        // Too-long text still stops at 8px and overflows.
        while (size > MIN_TEXT_SIZE_PX && paint.measureText(text) > available) {
            size -= 1f;
            paint.setTextSize(size);
        }
        // Skipping an unchanged size avoids a needless relayout and redraw.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
