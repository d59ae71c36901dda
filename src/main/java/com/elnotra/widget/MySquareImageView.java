/*
 * Image view whose height is measured under the same constraint as its width.
 */
package com.elnotra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view as tall as it is wide.
 */
public class MySquareImageView extends ImageView {

    public MySquareImageView(Context context) {
        super(context);
    }

    public MySquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is reused as the height spec: a width of exactly 200px also makes the
        // height exactly 200px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
