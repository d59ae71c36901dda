/*
 * Runs the camera permission flow for BaseScanActivity under request code 5. initCamera runs once
 * the permission is held. A first request may show a rationale dialog instead of asking. A denial
 * ends in either a denied dialog or a never-ask-again toast.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionUtils;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

final class ScanCameraPermissions {

    static final String[] cameraPermissions = {Manifest.permission.CAMERA};

    /**
     * Uses the current permission and rationale state to choose between starting the camera,
     * explaining first, and asking the system directly.
     */
    static void requestCameraPermission(final BaseScanActivity activity) {

        if (PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
            activity.initCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermissions)) {
            // No request is made here; the dialog is handed a callback built on the activity.
            activity.showRationaleDialog(new ScanCameraPermissionCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, cameraPermissions, 5);
        }
    }

    /**
     * Result entry point for code 5; other request codes are ignored.
     */
    static void onRequestPermissionsResult(BaseScanActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.initCamera();
                } else {
                    // After a denial, no rationale means the system will not prompt again, so only
                    // the toast is shown; otherwise the denied dialog appears.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermissions)) {
                        activity.showNeverAskAgainToast();
                    } else {
                        activity.showCameraDeniedDialog();
                    }
                }
                break;
            default:
                break;
        }
    }
}
