/*
 * Subclass of the circleimageview library's view that adds nothing: each of its three constructors
 * passes its arguments straight on, so layouts can use the view under this package's name.
 */
package com.elnotra.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round portrait view of the screens; the drawing is the served circleimageview library's.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
