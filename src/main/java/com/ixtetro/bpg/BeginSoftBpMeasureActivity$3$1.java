/*
 * Callback handed to the share dialog by the share button; after a successful share it shows a
 * toast, sets a flag on the VariableManager singleton, and logs a tracking event.
 */
package com.ixtetro.bpg;

import android.content.Context;

import com.elnotra.share.ShareCallback;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;

class BeginSoftBpMeasureActivity$3$1
	implements ShareCallback {
	final BeginSoftBpMeasureActivity$3 listener;

	BeginSoftBpMeasureActivity$3$1(BeginSoftBpMeasureActivity$3 listener) {
		super();
		this.listener = listener;
	}

	public void onShareSuccess(Context context) {
		ToastUtil.showShortToast(context, context.getString(R.string.share_success));
		// The flag lives on the singleton rather than on the activity, so it outlives this screen.
		VariableManager.getInstance().setBpAgeShow(true);
		TrackingEvents.trackEventWithValue("\u5065\u5EB7", "\u5206\u4EAB\u6210\u529F", "\u5F00\u59CB\u6D4B\u91CF\u9875");
	}
}
