/*
 * UI-thread step for a failed order query: closes the progress dialog and shows a short toast,
 * leaving the current list untouched.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.ToastUtil;
import com.igenhao.wlokky.R;

class MyOrdersActivity$3$2 implements Runnable {

	final private MyOrdersActivity$3 parent;

	MyOrdersActivity$3$2(MyOrdersActivity$3 parent) {
		this.parent = parent;
	}

	public void run() {
		parent.activity.dismissProgressDialog();
		ToastUtil.showShortToast(parent.activity, parent.activity.getString(R.string.get_order_info_failed));
	}
}
