/*
 * DoneCallback that follows a finished step with the remote upload. On 0 it loads all remotes from
 * the database and starts uploadRemotes at index 0; with none stored, it finishes the sync with
 * state 1, notifySyncFinished(0) and Event 32223. Any other result sets state -1 and sends Event
 * 32224.
 */
package com.ixtetro.remote.sync;

import com.elnotra.app.Event;
import com.elnotra.db.DataBaseManager;
import com.ixtetro.callback.DoneCallback;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

class RemoteEventTracker$2 implements DoneCallback {
    final RemoteEventTracker tracker;

    RemoteEventTracker$2(RemoteEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onDone(int ret) {
        if (ret == 0) {
            List<Remote> _remotes = DataBaseManager.getInstance().getRemotes();
            if (_remotes == null || _remotes.isEmpty()) {
                this.tracker.getSyncStatus().setSyncConfigState(1);
                this.tracker.notifySyncFinished(0);
                new Event(32223).send();
                return;
            }
            this.tracker.uploadRemotes(_remotes, 0);
            return;
        }
        this.tracker.getSyncStatus().setSyncConfigState(-1);
        new Event(32224).send();
    }
}
