/*
 * When cancellation fails, closes the progress dialog and shows the cancel-error toast, leaving
 * the list as it was and not reloading it.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.igenhao.wlokky.R;

class MyOrdersActivity$5$2 implements Runnable {

	final private MyOrdersActivity$5 parent;

	MyOrdersActivity$5$2(MyOrdersActivity$5 parent) {
		this.parent = parent;
	}

	public void run() {
		parent.activity.dismissProgressDialog();
		Toast.makeText(parent.activity, parent.activity.getString(R.string.ixtetro_cancel_order_error), Toast.LENGTH_SHORT).show();
	}
}
