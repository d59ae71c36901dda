/*
 * Handles the confirmReceipt status: result 0 posts the reload-and-toast runnable and any other
 * value posts the error runnable, both through runOnUiThread.
 */
package com.ixtetro.icontrol;

import com.ixtetro.callback.StatusCallback;

class MyOrdersActivity$4 implements StatusCallback {

	final MyOrdersActivity activity;
	
	MyOrdersActivity$4(MyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStatus(int result) {
		if (result == 0) {// 确认收货成功
			activity.runOnUiThread(new MyOrdersActivity$4$1(this));
		} else {// 确认收货失败
			activity.runOnUiThread(new MyOrdersActivity$4$2(this));
		}
	}
}
