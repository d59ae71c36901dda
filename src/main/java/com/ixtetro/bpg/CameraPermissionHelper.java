/*
 * Drives the camera permission flow for SoftBpMeasureActivity: it asks for the permission first,
 * then routes the system's answer either to measuring or to one of the activity's denial messages.
 */
package com.ixtetro.bpg;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraPermissionHelper {
    /**
     * Request code 2 ties the system dialog's answer to onRequestPermissionsResult below.
     */
    static final int REQUEST_CAMERA_PERMISSION = 2;
    static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    /**
     * Starts measuring at once when the permission is already granted. When Android says a
     * rationale is due, the activity shows it with a CameraPermissionRequest that can ask again
     * later; otherwise the system dialog opens directly.
     */
    static void requestCameraPermission(SoftBpMeasureActivity target) {
        if (PermissionUtils.hasSelfPermissions(
                target, CAMERA_PERMISSIONS)) {
            target.startMeasure();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
            target.showPermissionRationale(new CameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(
                    target,
                    CAMERA_PERMISSIONS,
                    REQUEST_CAMERA_PERMISSION);
        }
    }

    /**
     * Other request codes are ignored. After a denial, a rationale that can still be shown means
     * the user may be asked again; when Android suppresses it, the user has chosen not to be asked
     * again.
     */
    static void onRequestPermissionsResult(SoftBpMeasureActivity target,
                                           int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startMeasure();
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                    target.showCameraPermissionDenied();
                } else {
                    target.showPermissionNeverAskAgain();
                }
                break;
            default:
                break;
        }
    }
}
