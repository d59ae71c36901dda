/*
 * After a successful cancellation, reloads the orders, whose completion closes the progress
 * dialog, and shows the cancel-success toast.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.igenhao.wlokky.R;

class MyOrdersActivity$5$1 implements Runnable {

	final private MyOrdersActivity$5 parent;

	MyOrdersActivity$5$1(MyOrdersActivity$5 parent) {
		this.parent = parent;
	}

	public void run() {
		parent.activity.refreshOrderList();
		Toast.makeText(parent.activity, parent.activity.getString(R.string.ixtetro_cancel_order_ok), Toast.LENGTH_SHORT).show();
	}
}
