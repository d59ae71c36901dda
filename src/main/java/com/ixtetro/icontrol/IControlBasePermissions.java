/*
 * Handles the permission result for request code 8 on IControlBaseActivity. On grant it calls
 * refreshOnScreenOn. On denial it shows the read phone permission dialog when a rationale is due
 * for READ_PHONE_STATE, and otherwise continues through onPermissionsReady without the permission.
 * Any other request code is ignored.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionUtils;

import android.Manifest;

final class IControlBasePermissions {

    private static final String[] readPhoneStatePermissions = {Manifest.permission.READ_PHONE_STATE};
    private static final String[] writeSettingsPermissions = {Manifest.permission.WRITE_SETTINGS};
    private static final String[] writeSettingsPermissionsAlt = {"android.permission.WRITE_SETTINGS"};

    static void onRequestPermissionsResult(IControlBaseActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 8:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.refreshOnScreenOn();
                    break;
                }
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, readPhoneStatePermissions)) {
                    activity.onPermissionsReady();
                } else {
                    activity.showReadPhonePermissionDialog();
                }
                break;
        }
    }
}
