/*
 * Empty RelativeLayout subclass with one protected no-argument constructor.
 */
package com.elnotra.view;

import android.widget.RelativeLayout;

public class UpdatingAppView extends RelativeLayout {

	
	protected UpdatingAppView() {
		super(null);
	}
	
}
