/*
 * Wired to the test button in onCreate; it reaches the presenter through the activity's
 * package-visible field.
 */
package com.ixtetro.bpg;

/**
 * Test button. It calls the presenter's startMeasure.
 */
class BeginSoftBpMeasureActivity$4 implements android.view.View.OnClickListener {
	final BeginSoftBpMeasureActivity activity;

	BeginSoftBpMeasureActivity$4(BeginSoftBpMeasureActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(android.view.View view) {
		activity.presenter.startMeasure();
	}
}
