/*
 * Runs the storage permission flow for FriendQrcodeActivity, which must pass its permission
 * results to onRequestPermissionsResult. If write access is already held, ensureImConnected runs
 * at once; otherwise the system is asked with request code 7. On grant the connection step runs.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionUtils;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

final class FriendQrcodePermissions {

    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestStoragePermission(FriendQrcodeActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.ensureImConnected();
            return;
        }

        // Code 7 must match the case below; a result with any other code is ignored.
        ActivityCompat.requestPermissions(activity, storagePermissions, 7);
    }

    static void onRequestPermissionsResult(FriendQrcodeActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 7:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.ensureImConnected();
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
