/*
 * Carries the user's answer to the camera rationale back to SoftBpMeasureActivity: proceed repeats
 * the system request with CameraPermissionHelper's code so the result returns through its
 * onRequestPermissionsResult, and cancel shows the denial message.
 */
package com.ixtetro.bpg;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;

import java.lang.ref.WeakReference;

final class CameraPermissionRequest implements PermissionRequest {

    /**
     * Held weakly so a pending rationale does not keep a finished activity alive; both callbacks
     * do nothing once it has been collected.
     */
    private final WeakReference<SoftBpMeasureActivity> activityRef;

    CameraPermissionRequest(SoftBpMeasureActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void cancel() {
        SoftBpMeasureActivity activity = activityRef.get();
        if (activity == null) return;

        activity.showCameraPermissionDenied();
    }

    @Override
    public void proceed() {
        SoftBpMeasureActivity activity = activityRef.get();
        if (activity == null) return;

        ActivityCompat.requestPermissions(
                activity,
                CameraPermissionHelper.CAMERA_PERMISSIONS,
                CameraPermissionHelper.REQUEST_CAMERA_PERMISSION);
    }
}
