/*
 * Answers the location rationale dialog of ReceiptInformationActivity. proceed asks for the
 * permission under request code 16, and cancel shows the denied toast through onLocationDenied.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionRequest;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

/**
 * Weak reference so the rationale dialog does not pin the activity; calls after it is collected
 * are dropped.
 */
final class LocationPermissionCallbackForReceipt implements PermissionRequest {

    private final WeakReference<ReceiptInformationActivity> activityRef;

    LocationPermissionCallbackForReceipt(ReceiptInformationActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void proceed() {
        ReceiptInformationActivity activity = activityRef.get();
        // Code 16 comes back through the activity's onRequestPermissionsResult, which forwards it
        // to LocationPermissions.handlePermissionResult.
        if (null != activity)
            ActivityCompat.requestPermissions(activity, LocationPermissions.locationPermissions,
                    16);

    }

    @Override
    public void cancel() {
        ReceiptInformationActivity activity = activityRef.get();
        if (null != activity) activity.onLocationDenied();
    }
}
