/*
 * Gets fine location access before SelectEpgOperatorActivity locates the city. If access is
 * already granted, locateCity runs at once. If a rationale is needed, it is shown with a callback.
 * Otherwise the system prompt opens with request code 18.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionUtils;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

final class LocationPermissionHelper {
    static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    static void request(SelectEpgOperatorActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, locationPermissions)) {
            target.locateCity();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, locationPermissions)) {
            target.showPermissionRationale(new LocationPermissionCallbackForEpgOperator(target));
        } else {
            ActivityCompat.requestPermissions(target, locationPermissions, 18);
        }
    }
}
