/*
 * Declares a RelativeLayout subclass with one protected, argument-free constructor.
 */
package com.ixtetro.icontrol;

import android.widget.RelativeLayout;

public class RecInfraredsView extends RelativeLayout{

	protected RecInfraredsView() {
		super(null);
	}
}
