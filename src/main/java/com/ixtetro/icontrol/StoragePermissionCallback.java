/*
 * Resumes or drops the storage permission request after the rationale dialog: proceed asks the
 * system again with request code 15, the code PhotoPermissions.handlePermissionResult handles as
 * the storage result, and cancel shows the activity's storage permission dialog.
 */
package com.ixtetro.icontrol;

import permissions.dispatcher.PermissionRequest;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class StoragePermissionCallback implements PermissionRequest {

    /**
     * Held weakly so a pending callback does not keep the activity alive; both methods do nothing
     * once it has been collected.
     */
    private final WeakReference<PhotoSelectActivity> activityRef;

    StoragePermissionCallback(PhotoSelectActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void proceed() {
        PhotoSelectActivity activity = activityRef.get();
        if (null != activity)
            ActivityCompat.requestPermissions(activity, PhotoPermissions.storagePermissions,
                    15);
    }

    @Override
    public void cancel() {
        PhotoSelectActivity activity = activityRef.get();
        if (null != activity) activity.showStoragePermissionDialog();
    }
}
