/*
 * Stores one downloaded remote and continues the download chain.
 */
package com.ixtetro.remote.sync;

import com.elnotra.app.Event;
import com.elnotra.db.DataBaseManager;
import com.ixtetro.remote.entity.Remote;

class RemoteEventTracker$8$1 implements Runnable {
    final RemoteEventTracker$8 parent;
    final Remote remote;

    RemoteEventTracker$8$1(RemoteEventTracker$8 parent, Remote remote) {
        this.parent = parent;
        this.remote = remote;
    }

    @Override
    public void run() {
        if (this.remote != null) {
            // Key and default positions are filled before saving, so the stored remote includes
            // them.
            DataBaseManager.getInstance().fillKeyPositions(this.remote);
            DataBaseManager.getInstance().fillDefaultPositions(this.remote);
            Remote oldRemote = (Remote) this.parent.remoteMap.get(this.parent.remoteId);
            // A differing model from the earlier remote with the same id replaces the downloaded
            // one, unless either model is null or the earlier one is empty.
            if (!(oldRemote == null || oldRemote.getModel() == null || this.remote.getModel() == null || oldRemote.getModel().equals(this.remote.getModel()) || oldRemote.getModel().equals(""))) {
                this.remote.setModel(oldRemote.getModel());
            }
            DataBaseManager.getInstance().saveOrUpdateDownloadedRemote(this.remote);
            // The chain continues with the captured rooms, ids, position, map and save flag. A
            // null remote sets state 4 and sends Event 32224.
            this.parent.presenter.downloadRemotes(this.parent.rooms, this.parent.remoteIds, this.parent.position, this.parent.remoteMap, this.parent.shouldSave);
            return;
        }
        this.parent.presenter.getSyncStatus().setSyncConfigState(4);
        new Event(32224).send();
    }
}
