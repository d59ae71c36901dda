/*
 * Gates the feedback screen in MoreActivity on both write-storage and camera permissions, using
 * request code 13. When both are held, openFeedbackActivity runs directly; otherwise the system is
 * asked with no rationale step, and the activity must route its result to
 * onRequestPermissionsResult.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionUtils;

import android.support.v4.app.ActivityCompat;

/**
 * Adapt permission interface to {@link MoreActivity}.
 */
final class MorePermissions {
    static void requestStorageAndCameraPermission(final MoreActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_AND_CAMERA_PERMISSIONS)) {
            // Short-circuit if the permission is granted
            activity.openFeedbackActivity();
        } else {
            // Request them.
            ActivityCompat.requestPermissions(activity, STORAGE_AND_CAMERA_PERMISSIONS, 13);
        }
    }

    static void onRequestPermissionsResult(MoreActivity activity,
                                           int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 13:
                // verifyPermissions needs every entry granted, so refusing only the camera still
                // counts as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.openFeedbackActivity();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_AND_CAMERA_PERMISSIONS)) {
                    activity.showNeverAskAgainToast();
                } else {
                    activity.showPermissionDeniedDialog();
                }
                break;
            default:
                break;
        }
    }

    private static final String[] STORAGE_AND_CAMERA_PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"
    };
}
