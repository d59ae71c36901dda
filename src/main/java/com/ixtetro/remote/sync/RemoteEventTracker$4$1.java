/*
 * DoneCallback for the room upload of RemoteEventTracker$4, reaching the tracker through its
 * parent. On 0 it uploads stored remotes from index 0, or, with none stored, finishes with state
 * 1, notifySyncFinished(0) and Event 32223. Otherwise it sets state -1 and sends Event 32224.
 */
package com.ixtetro.remote.sync;

import com.elnotra.app.Event;
import com.ixtetro.callback.DoneCallback;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

class RemoteEventTracker$4$1 implements DoneCallback {
    final RemoteEventTracker$4 parent;

    RemoteEventTracker$4$1(RemoteEventTracker$4 parent) {
        this.parent = parent;
    }

    @Override
    public void onDone(int ret) {
        if (ret == 0) {
            List<Remote> _remotes = com.elnotra.db.DataBaseManager.getInstance().getRemotes();
            if (_remotes == null || _remotes.isEmpty()) {
                this.parent.tracker.getSyncStatus().setSyncConfigState(1);
                this.parent.tracker.notifySyncFinished(0);
                new Event(32223).send();
                return;
            }
            this.parent.tracker.uploadRemotes(_remotes, 0);
            return;
        }
        this.parent.tracker.getSyncStatus().setSyncConfigState(-1);
        new Event(32224).send();
    }
}
