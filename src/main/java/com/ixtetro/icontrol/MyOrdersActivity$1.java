/*
 * Click listener for the title bar's left button that sends each click to the activity's
 * onBackPressed.
 */
package com.ixtetro.icontrol;

import android.view.View;

class MyOrdersActivity$1 implements View.OnClickListener {

	final private MyOrdersActivity activity;
	
	MyOrdersActivity$1(MyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		activity.onBackPressed();
	}

}
