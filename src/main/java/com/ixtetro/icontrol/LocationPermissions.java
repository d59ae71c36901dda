package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionUtils;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

final class LocationPermissions {
    static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Starts locating at once when allowed, otherwise shows a rationale or asks directly; the
     * result comes back through handlePermissionResult.
     */
    static void requestLocationPermission(ReceiptInformationActivity activity) {
        // Location permission already granted
        if (PermissionUtils.hasSelfPermissions(activity,
                locationPermissions)) {
            activity.startLocation();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity,
                locationPermissions)) {
            // Provide an additional rationale to the user if the permission was not granted,
            // for example if the user has previously denied the permission.
            activity.showLocationRationale(new LocationPermissionCallbackForReceipt(activity));

        } else {
            // Location permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(activity,
                    locationPermissions, 16);
        }

    }

    static void handlePermissionResult(ReceiptInformationActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 16: {
                // Received permission result for location permission.
                // Check if the only required permission has been granted
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.startLocation();

                } else {
                    // No rationale to show after a refusal is taken as never-ask-again; otherwise
                    // the refusal counts as a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity,
                            locationPermissions)) {
                        activity.onLocationNeverAskAgain();
                    } else {
                        activity.onLocationDenied();
                    }
                }

            }
            break;
        }
    }

}
