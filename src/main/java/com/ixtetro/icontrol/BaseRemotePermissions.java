/*
 * Asks for the write-storage and read-phone-state permissions together for BaseRemoteActivity
 * under request code 4. It calls onStoragePhonePermissionGranted once both permissions are held.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionUtils;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

final class BaseRemotePermissions {

    private static final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * Result entry point for the request made below. A denial, or any other request code, does
     * nothing, so the granted callback never runs in that case.
     */
    static void onRequestPermissionsResult(BaseRemoteActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 4:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onStoragePhonePermissionGranted();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Calls back at once when both permissions are already held; otherwise the answer arrives
     * later through onRequestPermissionsResult with code 4.
     */
    static void requestStoragePhonePermissions(BaseRemoteActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.onStoragePhonePermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 4);
        }
    }
}
