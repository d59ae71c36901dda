/*
 * After receipt confirmation succeeds, reloads the orders, whose completion closes the progress
 * dialog, and shows the success toast.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.igenhao.wlokky.R;

class MyOrdersActivity$4$1 implements Runnable {

	final private MyOrdersActivity$4 parent;

	MyOrdersActivity$4$1(MyOrdersActivity$4 parent) {
		this.parent = parent;
	}

	public void run() {
		parent.activity.refreshOrderList();
		Toast.makeText(parent.activity, parent.activity.getString(R.string.order_confirm_ok), Toast.LENGTH_SHORT).show();
	}
}
