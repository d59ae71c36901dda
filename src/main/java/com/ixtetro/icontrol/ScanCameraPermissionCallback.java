/*
 * Serves as the PermissionRequest behind a camera rationale. A cancel shows the scan activity's
 * denied dialog. A proceed asks the system for the camera permissions. Both calls check first that
 * the activity still exists.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionRequest;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

/**
 * Holds the activity weakly so a pending rationale dialog does not keep a finished activity alive.
 */
final class ScanCameraPermissionCallback implements PermissionRequest {
    private final WeakReference<BaseScanActivity> activityRef;

    ScanCameraPermissionCallback(BaseScanActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void cancel() {
        // If the activity is gone, cancel does nothing.
        BaseScanActivity activity = activityRef.get();
        if (activity != null) {
            activity.showCameraDeniedDialog();
        }
    }

    @Override
    public void proceed() {
        // If the activity has been collected, proceed returns without asking for any permission.
        BaseScanActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Must use the same request code 5 that ScanCameraPermissions handles in its result
        // callback.
        ActivityCompat.requestPermissions(activity, ScanCameraPermissions.cameraPermissions, 5);
    }
}
