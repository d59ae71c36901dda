/*
 * Lets LocationSelectActivity resume or drop a deferred location permission request, holding the
 * activity weakly so a pending callback does not keep it alive. proceed asks the system with
 * request code 11, and cancel shows the denial toast. Both do nothing once the activity has been
 * collected.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionRequest;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

/**
 * For requesting location permissions later.
 */
final class LocationPermissionCallback implements PermissionRequest {
    private final WeakReference<LocationSelectActivity> activityRef;

    LocationPermissionCallback(LocationSelectActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void cancel() {
        LocationSelectActivity activity = activityRef.get();
        if (activity != null) {
            activity.showPermissionDeniedToast();
        }
    }

    @Override
    public void proceed() {
        LocationSelectActivity activity = activityRef.get();
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, LocationSelectPermissions.locationPermissions, 11);
        }
    }
}
