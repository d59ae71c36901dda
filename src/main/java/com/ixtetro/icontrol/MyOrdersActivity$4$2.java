/*
 * After receipt confirmation fails, closes the progress dialog and shows the error toast without
 * reloading the order list.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.igenhao.wlokky.R;

class MyOrdersActivity$4$2 implements Runnable {

	final private MyOrdersActivity$4 parent;

	MyOrdersActivity$4$2(MyOrdersActivity$4 parent) {
		this.parent = parent;
	}

	public void run() {
		parent.activity.dismissProgressDialog();
		Toast.makeText(parent.activity, parent.activity.getString(R.string.order_confirm_error), Toast.LENGTH_SHORT).show();
	}
}
