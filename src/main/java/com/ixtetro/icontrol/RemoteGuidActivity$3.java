/*
 * Throttled click handler for the add-remote button. It opens MachineTypeSelectActivity and, when
 * RemoteStateManager has a current scene, passes that scene's number as the intent_params_scene_id
 * extra.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.elnotra.util.RemoteStateManager;

class RemoteGuidActivity$3 extends ThrottledClickListener {
	final RemoteGuidActivity activity;

	RemoteGuidActivity$3(final RemoteGuidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(final View v) {
		final Intent intent = new Intent(activity,
				MachineTypeSelectActivity.class);
		// With no current scene, the extra is simply left out.
		if (RemoteStateManager.getInstance().getCurrentScene() != null) {
			intent.putExtra("intent_params_scene_id",
					RemoteStateManager.getInstance().getCurrentScene().getNo());
		}
		activity.startActivity(intent);
	}
}
