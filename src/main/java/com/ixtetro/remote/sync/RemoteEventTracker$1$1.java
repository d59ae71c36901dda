/*
 * Callback for the settings upload started by RemoteEventTracker$1. Result 0 moves the tracker on
 * through onConfigsUploaded; any other code sets sync config state -1 and sends Event 32224.
 */
package com.ixtetro.remote.sync;

import com.elnotra.app.Event;
import com.ixtetro.callback.SettingsUploadedCallback;

class RemoteEventTracker$1$1 implements SettingsUploadedCallback {
    final RemoteEventTracker$1 parent;

    RemoteEventTracker$1$1(RemoteEventTracker$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onSettingsUploaded(int resultcode) {
        if (resultcode == 0) {
            this.parent.tracker.onConfigsUploaded();
        } else {
            this.parent.tracker.getSyncStatus().setSyncConfigState(-1);
            new Event(32224).send();
        }
    }
}
