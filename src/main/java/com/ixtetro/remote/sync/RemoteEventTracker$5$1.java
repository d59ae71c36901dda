/*
 * Result callback for uploading one remote; it drives the remote list forward one index at a time.
 */
package com.ixtetro.remote.sync;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.callback.RemoteResultCallback;
import com.ixtetro.remote.entity.Remote;

class RemoteEventTracker$5$1 implements RemoteResultCallback {
    final RemoteEventTracker$5 parent;

    RemoteEventTracker$5$1(RemoteEventTracker$5 parent) {
        this.parent = parent;
    }

    @Override
    public void onRemoteResult(int ret, Remote downloadedRemote) {
        // On success, the remote held by the runnable, not the returned one, is written to the
        // database and refreshed in RemoteStateManager.
        if (ret == 0) {
            com.elnotra.db.DataBaseManager.getInstance().updateRemote(this.parent.remote);
            RemoteStateManager.getInstance().refreshEditedRemote(this.parent.remote);
            // Analytics fire only when the author id is non-zero and equals the current user's
            // non-zero id.
            if (!(this.parent.remote.getAuthor_id() == 0 || VariableManager.getInstance().getCurrentUser() == null || VariableManager.getInstance().getCurrentUser().getId() == 0 || this.parent.remote.getAuthor_id() != VariableManager.getInstance().getCurrentUser().getId())) {
                AnalyticsEvents.trackUploadDiyedControllers(IControlApplication.getOrCreateInstance());
            }
            // Continues with the next index; a failure stops the chain with state -1 and Event
            // 32224.
            int index = this.parent.index + 1;
            this.parent.presenter.uploadRemotes(this.parent.remotes, index);
            return;
        }
        this.parent.presenter.getSyncStatus().setSyncConfigState(-1);
        new Event(32224).send();
    }
}
