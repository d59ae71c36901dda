/*
 * Drives the fine-location permission flow for MachineTypeSelectActivity under request code 12.
 * When access is already granted, onLocationReady runs at once; when the system advises a
 * rationale, a MachineRationaleCallback is shown; otherwise the system is asked. The activity must
 * forward its permission results here so that a grant reaches onLocationReady.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionUtils;

import android.support.v4.app.ActivityCompat;

/**
 * Adapt permission interface to {@link MachineTypeSelectActivity}.
 */
final class MachinePermissions {
    static void requestLocationPermission(final MachineTypeSelectActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, LOCATION_PERMISSIONS)) {
            activity.onLocationReady();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, LOCATION_PERMISSIONS)) {
            activity.showLocationRationale(new MachineRationaleCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, 12);
        }
    }

    static void onRequestPermissionsResult(MachineTypeSelectActivity activity,
                                           int requestCode, int[] grantResults) {
        // Only code 12 is handled, matching both the direct request and
        // MachineRationaleCallback.proceed. Any denial, with or without "never ask again", ends in
        // showLocationDeniedDialog.
        switch (requestCode) {
            case 12:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onLocationReady();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, MachinePermissions.LOCATION_PERMISSIONS)) {
                    //Never ask again选中后调用
                    activity.showLocationDeniedDialog();
                } else {
                    activity.showLocationDeniedDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Package-visible because MachineRationaleCallback repeats the request with the same array.
     */
    static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
}
