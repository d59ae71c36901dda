/*
 * Static helpers that check permissions and, when needed, request them for the device-add screen.
 * The two request methods go straight to the activity's next step when the permission is already
 * held. A refusal comes back through onRequestPermissionsResult, and only the storage case is
 * handled here.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionUtils;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

/**
 * Storage (request code 14) and location (15) permissions of {@link IxtetroDeviceAddActivity}.
 * The activity itself reacts to a grant or a plain denial; here a storage refusal that can no
 * longer be asked for leads to the settings dialog.
 */
final class DeviceAddPermissions {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Holds only static helpers and is never instantiated.
     */
    private DeviceAddPermissions() {
    }

    static void requestStorage(IxtetroDeviceAddActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE)) {
            activity.showJoinFamilyFragment();
        } else {
            // The answer comes back to the activity's onRequestPermissionsResult with request code
            // 14.
            ActivityCompat.requestPermissions(activity, STORAGE, 14);
        }
    }

    static void requestLocation(IxtetroDeviceAddActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, LOCATION)) {
            activity.onLocationGranted();
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION, 15);
        }
    }

    static void onRequestPermissionsResult(IxtetroDeviceAddActivity activity, int requestCode, int[] grantResults) {
        // The dialog appears only when storage was refused and Android will no longer show a
        // rationale, meaning the system will not ask again; a plain refusal is left to the
        // activity.
        if (requestCode == 14 && !PermissionUtils.verifyPermissions(grantResults)
                && !PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE)) {
            activity.showStorageDeniedDialog();
        }
    }
}
