/*
 * A RelativeLayout whose getLayoutParams returns its own params field rather than those set by a
 * parent; its protected constructor hands a null Context to the superclass.
 */
package com.elnotra.app;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class FloatConstrastView extends RelativeLayout {
	
	private RelativeLayout.LayoutParams params;
	
	@Override
	public ViewGroup.LayoutParams getLayoutParams() {
		return getParams();
	}

	public RelativeLayout.LayoutParams getParams() {
		return params;
	}

	
	protected FloatConstrastView() {
		super(null);
	}

}
