package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionUtils;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

final class PhotoPermissions {

    static final String[] cameraPermissions = {Manifest.permission.CAMERA};
    static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Opens the camera at once when allowed, otherwise shows a rationale or asks directly; the
     * answer arrives in handlePermissionResult.
     */
    static void requestCameraPermission(final PhotoSelectActivity activity) {
        // Camera permission already granted
        if (PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
            activity.openCamera();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity,
                cameraPermissions)) {
            // Provide an additional rationale to the user if the permission was not granted,
            // for example if the user has previously denied the permission.
            activity.showCameraRationaleDialog(new CameraPermissionCallback(activity));

        } else {
            // Camera permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(activity, cameraPermissions, 14);
        }
    }

    static void requestStoragePermission(final PhotoSelectActivity activity) {
        // Check if the Storage permission has already been granted
        if (PhotoPermissionsCheck.granted(activity)) {
            activity.loadPhotos();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity,
                storagePermissions)) {
            // Provide an additional rationale to the user if the permission was not granted,
            // for example if the user has previously denied the permission.
            activity.showStorageRationaleDialog(new StoragePermissionCallback(activity));

        } else {
            // Storage permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(activity, storagePermissions,
                    15);
        }
    }


    /**
     * Request codes other than 14 and 15 are ignored.
     */
    static void handlePermissionResult(PhotoSelectActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 14: {
                // Received permission result for camera permission.
                // Check if the only required permission has been granted
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.openCamera();

                } else {
                    // A refusal with no rationale to show is treated as never-ask-again, so the
                    // activity sends the user to settings instead of asking again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity,
                            cameraPermissions)) {
                        activity.showCameraNeverAskAgainToast();
                    } else {
                        activity.showCameraPermissionDialog();
                    }
                }

            }
            break;
            case 15: {
                // Received permission result for storage permission.
                // Check if the only required permission has been granted
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.loadPhotos();

                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity,
                            storagePermissions)) {
                        activity.showStorageNeverAskAgainToast();
                    } else {
                        activity.showStoragePermissionDialog();
                    }
                }
            }
            break;
        }
    }

    private static final class PhotoPermissionsCheck {
        static boolean granted(PhotoSelectActivity activity) {
            return PermissionUtils.hasSelfPermissions(activity, storagePermissions);
        }
    }
}
