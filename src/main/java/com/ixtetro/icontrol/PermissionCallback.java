/*
 * Answers the location rationale: cancel shows the denied dialog, and proceed requests location
 * with code 20, which PermissionHelper's result handling expects.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionRequest;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class PermissionCallback implements PermissionRequest {

	/**
	 * Weak, so a pending rationale does not keep the activity alive; calls are skipped once it is
	 * gone.
	 */
	private final WeakReference<IxtetroDeviceAddActivity> activityRef;

	PermissionCallback(IxtetroDeviceAddActivity activity) {
		activityRef = new WeakReference<>(activity);
	}

	@Override
	public void cancel() {
		IxtetroDeviceAddActivity activity = activityRef.get();
		if (activity != null) {
			activity.showLocationDeniedDialog();
		}
	}

	@Override
	public void proceed() {
		IxtetroDeviceAddActivity activity = activityRef.get();
		if (activity != null) {
			ActivityCompat.requestPermissions(activity,
					PermissionHelper.LOCATION_PERMISSIONS,
					20);
		}
	}

}
