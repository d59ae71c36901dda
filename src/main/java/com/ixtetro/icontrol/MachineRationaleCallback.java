/*
 * Answers the location rationale shown by MachinePermissions. proceed repeats the request with
 * code 12, so the result returns through MachinePermissions.onRequestPermissionsResult; cancel
 * shows the denial dialog. The activity is held weakly, so both do nothing once it has been
 * collected.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionRequest;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

/**
 * For requesting location permissions later.
 */
final class MachineRationaleCallback implements PermissionRequest {
    private final WeakReference<MachineTypeSelectActivity> activityRef;

    MachineRationaleCallback(MachineTypeSelectActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void cancel() {
        MachineTypeSelectActivity activity = activityRef.get();
        if (activity != null) {
            activity.showLocationDeniedDialog();
        }
    }

    @Override
    public void proceed() {
        MachineTypeSelectActivity activity = activityRef.get();
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, MachinePermissions.LOCATION_PERMISSIONS, 12);
        }
    }
}
