package com.elnotra.widget;

import android.view.View;

public interface LayoutListener
{
	/**
	 * Receives the view along with four int edge values from a layout.
	 */
	public void onLayout(View view, int dLeft, int dTop, int dRight, int dBottom);
}
