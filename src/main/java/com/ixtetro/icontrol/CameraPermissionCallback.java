/*
 * Resumes or drops the camera permission request after the rationale dialog: proceed asks the
 * system again with request code 14, the code PhotoPermissions.handlePermissionResult handles as
 * the camera result, and cancel shows the activity's camera permission dialog.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionRequest;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class CameraPermissionCallback implements PermissionRequest {

    /**
     * Held weakly so a pending callback does not keep the activity alive; both methods do nothing
     * once it has been collected.
     */
    private final WeakReference<PhotoSelectActivity> activityRef;

    CameraPermissionCallback(PhotoSelectActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void proceed() {
        PhotoSelectActivity activity = activityRef.get();
        if (null != activity)
            ActivityCompat.requestPermissions(activity, PhotoPermissions.cameraPermissions,
                    14);

    }

    @Override
    public void cancel() {
        PhotoSelectActivity activity = activityRef.get();
        if (null != activity) activity.showCameraPermissionDialog();
    }
}
