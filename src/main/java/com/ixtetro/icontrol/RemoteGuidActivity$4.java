/*
 * Throttled click handler for the login image. It opens PersonalActivity with
 * intent_params_from_guid set to true, marking that the screen was opened from this guide.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ThrottledClickListener;

class RemoteGuidActivity$4 extends ThrottledClickListener {
	final RemoteGuidActivity activity;

	RemoteGuidActivity$4(final RemoteGuidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(final View v) {
		final Intent intent = new Intent(activity,
				PersonalActivity.class);
		intent.putExtra("intent_params_from_guid", true);
		activity.startActivity(intent);
	}
}
