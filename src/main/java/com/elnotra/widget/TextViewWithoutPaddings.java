/*
 * TextView that sizes itself to the tight pixel bounds of its text and draws the glyphs flush to
 * its top-left, dropping font padding and side bearing. measureText fills mBounds for both
 * onMeasure and onDraw. onDraw draws the text itself instead of calling the TextView drawing.
 */
package com.elnotra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewWithoutPaddings extends TextView {
    private final Rect mBounds = new Rect();


    public TextViewWithoutPaddings(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextViewWithoutPaddings(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithoutPaddings(Context context) {
        super(context);
    }

    private String measureText() {
        String text = getText().toString();
        int textLength = text.length();
        getPaint().setTextSize(getTextSize());
        getPaint().getTextBounds(text, 0, textLength, mBounds);

        if (textLength == 0) {
            // Empty text gets zero width, which makes the measured width 1.
            mBounds.right = mBounds.left;
        }
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = measureText();


            /* Draw the text, with origin at (x,y), using the specified paint. The origin is interpreted based on the Align setting in the paint. */
        int oringLeft = mBounds.left;
        int oringBottom = mBounds.bottom;
        mBounds.offset(-mBounds.left, -mBounds.top);
        getPaint().setAntiAlias(true);
        getPaint().setColor(getCurrentTextColor());
        // Example: bounds with left 2, top -30 and bottom 8 become a box 38 px tall, and drawing
        // at x -2, y 30 places the glyphs from 0 to 38.
        canvas.drawText(text, -oringLeft, mBounds.bottom - oringBottom, getPaint());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureText();
        setMeasuredDimension(mBounds.width() + 1, -mBounds.top + mBounds.bottom);
    }
}
