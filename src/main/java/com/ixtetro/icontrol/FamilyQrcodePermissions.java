/*
 * Runs the storage permission flow for FamilyQrcodeActivity, which must pass its permission
 * results to onRequestPermissionsResult. If write access is already held, reconnectIfNeeded runs
 * at once; otherwise the system is asked with request code 6. On grant the activity reconnects.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionUtils;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

final class FamilyQrcodePermissions {

    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestStoragePermission(FamilyQrcodeActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.reconnectIfNeeded();
            return;
        }

        // Code 6 must match the case below; a result with any other code is ignored.
        ActivityCompat.requestPermissions(activity, storagePermissions, 6);
    }

    static void onRequestPermissionsResult(FamilyQrcodeActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 6:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.reconnectIfNeeded();
                    break;
                }
                // A false rationale check right after a denial typically means the user chose not
                // to be asked again, so only a toast is shown.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                    activity.showPermissionDeniedToast();
                } else {
                    activity.showStoragePermissionDialog();
                }
                break;
        }
    }
}
