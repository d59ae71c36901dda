/*
 * Wired to the change-user icon, which showMember makes visible only when a member is present;
 * clicks go straight to the presenter.
 */
package com.ixtetro.bpg;

/**
 * Change-user button. It calls the presenter's changeMember.
 */
class BeginSoftBpMeasureActivity$5 implements android.view.View.OnClickListener {
	final BeginSoftBpMeasureActivity activity;

	BeginSoftBpMeasureActivity$5(BeginSoftBpMeasureActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(android.view.View view) {
		activity.presenter.changeMember();
	}
}
