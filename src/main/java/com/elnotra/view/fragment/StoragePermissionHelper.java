/*
 * Makes opening machine-type selection depend on the write-external-storage permission.
 * requestStoragePermission opens it at once if the permission is granted, or otherwise asks with
 * request code 1. handleRequestResult then takes the matching result and opens it, shows a
 * rationale dialog, or shows a denied toast.
 */
package com.elnotra.view.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper {

    private static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void handleRequestResult(WelcomePageFragment fragment, int requestCode, int[] grantResults) {
        // Only code 1, the code requestStoragePermission uses, is handled; other codes do nothing.
        switch (requestCode) {
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.openMachineTypeSelect();
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment.getActivity(), storagePermissions)) {
                    fragment.showPermissionDialog();
                } else {
                    fragment.showPermissionDeniedToast();
                }
                break;
            default:
                break;
        }
    }

    static void requestStoragePermission(WelcomePageFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.openMachineTypeSelect();
        } else {
            fragment.requestPermissions(storagePermissions, 1);
        }
    }

}
