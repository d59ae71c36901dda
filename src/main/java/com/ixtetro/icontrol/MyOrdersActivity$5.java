/*
 * Handles the cancelOrder result: 0 posts the reload-and-toast runnable and any other value posts
 * the error runnable, each through runOnUiThread.
 */
package com.ixtetro.icontrol;

import com.ixtetro.callback.FailCallback;

class MyOrdersActivity$5 implements FailCallback {

	final MyOrdersActivity activity;
	
	MyOrdersActivity$5(MyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFail(int result) {
		if (result == 0) {// 取消成功
			activity.runOnUiThread(new MyOrdersActivity$5$1(this));
		} else {// 取消失败
			activity.runOnUiThread(new MyOrdersActivity$5$2(this));
		}
	}
}
