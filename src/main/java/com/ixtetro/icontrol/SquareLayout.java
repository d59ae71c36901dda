/*
 * A RelativeLayout that measures itself and its children as a square whose side is its own width.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so
		// an AT_MOST 300 width gives a 300 by 300 square and an unspecified width gives 0 by 0.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));

		int childWidthSize = getMeasuredWidth();
		getMeasuredHeight();
		// the measured width is used for both sides
		heightMeasureSpec = widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
				childWidthSize, View.MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
