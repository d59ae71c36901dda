/*
 * Receives the getMyOrderV2 reply, stores the list on the activity, and posts a UI-thread runnable
 * to update the views.
 */
package com.ixtetro.icontrol;

import com.ixtetro.callback.RecordListCallback;
import com.ixtetro.mall.model.OrderSnapshot;

import java.util.List;

class MyOrdersActivity$3 implements RecordListCallback {

	final MyOrdersActivity activity;
	
	MyOrdersActivity$3(MyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecords(int retCode, List<OrderSnapshot> result) {
		if (retCode == 0) {//成功获取到订单信息
			// Assigned on the callback's thread before posting, so the posted runnable reads this
			// new list.
			activity.orders = result;
			activity.runOnUiThread(new MyOrdersActivity$3$1(this));
		} else {//获取订单信息失败
			activity.runOnUiThread(new MyOrdersActivity$3$2(this));
		}
	}
}
