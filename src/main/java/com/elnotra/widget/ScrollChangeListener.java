/*
 * Callback for a view's scroll change; the new position comes before the old one in the arguments.
 */
package com.elnotra.widget;

import android.view.View;

public interface ScrollChangeListener
{
	/**
	 * Receives the view with its new and its old scroll position.
	 */
	public void onScrollChanged(View view, int x, int y, int oldX, int oldY);
}
