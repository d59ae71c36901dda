/*
 * Runs on the UI thread after a successful order query: hides the progress dialog, then chooses
 * between the empty-state layout and the list.
 */
package com.ixtetro.icontrol;

import android.view.View;

class MyOrdersActivity$3$1 implements Runnable {

	final private MyOrdersActivity$3 parent;

	MyOrdersActivity$3$1(MyOrdersActivity$3 parent) {
		this.parent = parent;
	}

	public void run() {
		parent.activity.dismissProgressDialog();
		// The empty layout shows only when the fetched list is null or empty and the adapter also
		// has no items, so rows the adapter already holds keep the list visible.
		if ((parent.activity.orders == null || parent.activity.orders.size() == 0) && parent.activity.adapter.getItemCount() == 0) {

			parent.activity.mLayoutNoOrder.setVisibility(View.VISIBLE);
			parent.activity.listviewMyorders.setVisibility(View.GONE);
		} else {

			parent.activity.mLayoutNoOrder.setVisibility(View.GONE);
			parent.activity.listviewMyorders.setVisibility(View.VISIBLE);
			parent.activity.adapter.replaceOrders(parent.activity.orders);
		}
	}
}
