/*
 * Location permission flow for LocationSelectActivity. requestLocationPermission clears the
 * location at once when fine location is already held; otherwise it shows a rationale or asks the
 * system under code 11. onRequestPermissionsResult finishes the same flow for that code.
 */
package com.ixtetro.icontrol;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LocationSelectPermissions {

    final static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Only code 11 is handled; any other code falls through with no effect.
     */
    static void onRequestPermissionsResult(LocationSelectActivity activity, int requestCode, int[] grantResults){
        switch (requestCode){
            case 11:{
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.clearLocation();
                } else {
                    // After a denial, Android reports no rationale when the user chose not to be
                    // asked again, so a toast replaces the dialog.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, locationPermissions)){
                        activity.showPermissionDeniedToast();
                    } else {
                        activity.showPermissionDeniedDialog();
                    }
                }
                break;
            }
        }
    }


    static void requestLocationPermission(LocationSelectActivity activity){

        if (PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
            // 已经有权限了
            activity.clearLocation();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, locationPermissions)) {
            // 解释为什么要请求权限
            activity.showPermissionRationale(new LocationPermissionCallback(activity));
        } else {
            // 请求权限主流程
            ActivityCompat.requestPermissions(activity, locationPermissions, 11);
        }
    }

}
