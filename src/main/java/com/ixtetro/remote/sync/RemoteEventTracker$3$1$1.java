/*
 * Callback for the merged-settings upload sent by RemoteEventTracker$3$1. Result 0 calls the
 * tracker's onConfigsMerged, reached through two parent links; any other code sets sync config
 * state -1 and sends Event 32224.
 */
package com.ixtetro.remote.sync;

import com.elnotra.app.Event;
import com.ixtetro.callback.SettingsUploadedCallback;

class RemoteEventTracker$3$1$1 implements SettingsUploadedCallback {
    final RemoteEventTracker$3$1 parent;

    RemoteEventTracker$3$1$1(RemoteEventTracker$3$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onSettingsUploaded(int ret) {
        if (ret == 0) {
            this.parent.parent.tracker.onConfigsMerged();
        } else {
            this.parent.parent.tracker.getSyncStatus().setSyncConfigState(-1);
            new Event(32224).send();
        }
    }
}
