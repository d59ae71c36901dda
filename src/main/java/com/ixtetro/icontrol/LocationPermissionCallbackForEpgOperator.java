/*
 * Answers the location rationale dialog of SelectEpgOperatorActivity. proceed asks the system for
 * the permission, and cancel hands control back to the activity's requestLocationPermission. Both
 * return without effect once the activity has been collected.
 */
package com.ixtetro.icontrol;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

/**
 * Rationale callback. Holds the activity weakly so a pending dialog does not keep a finished
 * activity alive.
 */
final class LocationPermissionCallbackForEpgOperator implements PermissionRequest {
    private final WeakReference<SelectEpgOperatorActivity> activityRef;

    LocationPermissionCallbackForEpgOperator(SelectEpgOperatorActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void cancel() {
        SelectEpgOperatorActivity activity = activityRef.get();
        // The activity has been collected, so there is no one left to tell.
        if (activity == null) return;
        activity.requestLocationPermission();
    }

    @Override
    public void proceed() {
        // The system answer arrives in the activity's onRequestPermissionsResult under code 18.
        SelectEpgOperatorActivity activity = activityRef.get();
        if (activity == null) return;
        // Uses the same permission list and request code 18 as LocationPermissionHelper.
        ActivityCompat.requestPermissions(activity, LocationPermissionHelper.locationPermissions, 18);
    }
}
