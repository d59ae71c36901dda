/*
 * Click listener for the title bar's left button; each tap simply runs the activity's normal back
 * handling.
 */
package com.ixtetro.bpg;

class BeginSoftBpMeasureActivity$1 implements android.view.View.OnClickListener {
	final BeginSoftBpMeasureActivity activity;

	BeginSoftBpMeasureActivity$1(BeginSoftBpMeasureActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(android.view.View view) {
		activity.onBackPressed();
	}
}
