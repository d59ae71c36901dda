/*
 * Runs the storage permission check for a download task in GetFreeGoodsTicketsActivity.
 * requestPermission submits at once when the permission is already held. Otherwise it parks the
 * task in a static field and either shows the rationale or asks the system. The activity must pass
 * its permission results to handlePermissionResult, which submits the parked task on a grant and
 * then clears it.
 */
package com.ixtetro.freegoods.view;

import android.support.v4.app.ActivityCompat;

import com.ixtetro.freegoods.model.FreeGoodsTask;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * What PermissionsDispatcher's processor makes for GetFreeGoodsTicketsActivity: a task that
 * downloads needs storage; once granted the task is submitted. The rationale, denial and
 * never-ask-again answers go to the activity's dialogs.
 */
final class FreeGoodsPermissions {

    /**
     * Ties the system result back to this check; results with any other code are ignored.
     */
    private static final int REQUEST_SUBMITTASK = 7;

    private static final String[] PERMISSION_SUBMITTASK = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Static, so only one task can wait at a time; a second request before the result replaces the
     * first.
     */
    private static FreeGoodsTask pendingTask;

    private FreeGoodsPermissions() {
    }

    static void requestPermission(GetFreeGoodsTicketsActivity target, FreeGoodsTask task) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SUBMITTASK)) {
            target.onTaskSubmit(task);
        } else {
            pendingTask = task;
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SUBMITTASK)) {
                target.showPermissionRationale(new SubmitTaskPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SUBMITTASK, REQUEST_SUBMITTASK);
            }
        }
    }

    static void handlePermissionResult(GetFreeGoodsTicketsActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_SUBMITTASK) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (pendingTask != null) {
                target.onTaskSubmit(pendingTask);
            }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SUBMITTASK)) {
            target.showStorageNeverAskAgain();
        } else {
            target.showStoragePermissionDenied();
        }
        pendingTask = null;
    }

    private static final class SubmitTaskPermissionRequest implements PermissionRequest {

        private final GetFreeGoodsTicketsActivity target;

        SubmitTaskPermissionRequest(GetFreeGoodsTicketsActivity target) {
            this.target = target;
        }

        @Override
        public void proceed() {
            // Asks with the same request code, so this result also reaches handlePermissionResult.
            ActivityCompat.requestPermissions(target, PERMISSION_SUBMITTASK, REQUEST_SUBMITTASK);
        }

        @Override
        public void cancel() {
            target.showStoragePermissionDenied();
        }
    }
}
