/*
 * Pairs each request with a result branch through request codes: 19 for storage and 20 for
 * location. Each request method acts at once when the permission is already held and otherwise
 * asks the system. onRequestPermissionsResult then picks the granted action, a never-ask response
 * or a denied dialog.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionUtils;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

/**
 * Requests the storage and location permissions for IxtetroDeviceAddActivity and routes the answers
 * back to it.
 */
final class PermissionHelper {

	private static final String[] WRITE_STORAGE_PERMISSIONS = new String[]{
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	static final String[] LOCATION_PERMISSIONS = new String[]{
			Manifest.permission.ACCESS_FINE_LOCATION
	};

	/**
	 * A denial with no rationale to show means the system will not ask again, so a toast or hook
	 * replaces the dialog.
	 */
	static void onRequestPermissionsResult(IxtetroDeviceAddActivity activity, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case 19:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					activity.showJoinFamilyFragment();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, WRITE_STORAGE_PERMISSIONS)) {
					activity.showStorageNeverAskToast();
				} else {
					activity.showStorageDeniedDialog();
				}
				break;
			case 20:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					activity.onLocationGranted();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, LOCATION_PERMISSIONS)) {
					activity.onEmptyHook();
				} else {
					activity.showLocationDeniedDialog();
				}
				break;
			// Codes not sent from here are ignored.
			default:
				break;
		}
	}

	static void requestStoragePermission(IxtetroDeviceAddActivity activity) {
		if (PermissionUtils.hasSelfPermissions(activity, WRITE_STORAGE_PERMISSIONS)) {
			activity.showJoinFamilyFragment();
		} else {
			ActivityCompat.requestPermissions(activity,
					WRITE_STORAGE_PERMISSIONS,
					19);
		}
	}

	static void requestLocationPermission(IxtetroDeviceAddActivity activity) {
		if (PermissionUtils.hasSelfPermissions(activity, LOCATION_PERMISSIONS)) {
			activity.onLocationGranted();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, LOCATION_PERMISSIONS)) {
			activity.showLocationRationale(new PermissionCallback(activity));
		} else {
			ActivityCompat.requestPermissions(activity,
					LOCATION_PERMISSIONS,
					20);
		}
	}

}
