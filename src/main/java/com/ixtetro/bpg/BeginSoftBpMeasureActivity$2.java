/*
 * Click listener for the first right title button: it opens the in-app web browser screen on a
 * fixed principle page, passing the page address as an extra.
 */
package com.ixtetro.bpg;

import android.content.Intent;

import com.ixtetro.mall.view.CoolPlayWebBrowserActivity;

class BeginSoftBpMeasureActivity$2 implements android.view.View.OnClickListener {
	final BeginSoftBpMeasureActivity activity;

	BeginSoftBpMeasureActivity$2(BeginSoftBpMeasureActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(android.view.View view) {
		Intent intent = new Intent(activity, CoolPlayWebBrowserActivity.class);
		// The address goes under "intent_param_url"; the browser screen has to look up this exact
		// key.
		intent.putExtra("intent_param_url", "http://h5.healthapp.example/h5/soft_bp_principle/index.html");
		activity.startActivity(intent);
	}
}
