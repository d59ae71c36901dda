/*
 * Click listener for the second right title button. It logs a share-click event, then opens a
 * share dialog with a title, content, page address, icon address, a local logo and a success
 * callback.
 */
package com.ixtetro.bpg;

import com.elnotra.share.ShareDialog;
import com.elnotra.util.TrackingEvents;
import com.igenhao.wlokky.R;

class BeginSoftBpMeasureActivity$3 implements android.view.View.OnClickListener {
	final BeginSoftBpMeasureActivity activity;

	BeginSoftBpMeasureActivity$3(BeginSoftBpMeasureActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(android.view.View view) {
		// This runs on every click, before the dialog opens, whether or not sharing finishes;
		// success is logged separately in the callback.
		TrackingEvents.trackEventWithValue("\u5065\u5EB7", "\u70B9\u51FB\u5206\u4EAB", "\u5F00\u59CB\u6D4B\u91CF\u9875");
		ShareDialog shareDialog = new ShareDialog(activity);
		shareDialog.share(activity, activity.getString(R.string.share_bp_title), activity.getString(R.string.share_bp_content),
				"http://h5.healthapp.example/h5/soft_bp/index.html?from=beginbp",
				"https://images.appcdn.example/app/icontrol/android/logo_health.png", R.drawable.logo_135,
				new BeginSoftBpMeasureActivity$3$1(this));
	}
}
