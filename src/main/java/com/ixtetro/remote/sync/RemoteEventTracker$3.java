/*
 * Runnable that starts the merge path. For a logged-in user with stored room configs, it loads the
 * server settings and passes them, with the local list and the client, to RemoteEventTracker$3$1.
 * With no local configs it goes straight to onConfigsMerged; without a login it finishes the sync
 * with state 1 and notifySyncFinished(0).
 */
package com.ixtetro.remote.sync;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.callback.client.UserSettingsClient;
import com.ixtetro.star.model.RoomConfig;

import java.util.List;

class RemoteEventTracker$3 implements Runnable {
    final RemoteEventTracker tracker;

    RemoteEventTracker$3(RemoteEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null) {
            List<RoomConfig> roomConfigs = com.elnotra.db.DataBaseManager.getInstance().getRoomConfigs();
            if (roomConfigs == null || roomConfigs.size() <= 0) {
                this.tracker.onConfigsMerged();
                return;
            }
            UserSettingsClient client = new UserSettingsClient(IControlApplication.getOrCreateInstance());
            client.loadSettings(VariableManager.getInstance().getCurrentUser().getId(), new RemoteEventTracker$3$1(this, roomConfigs, client));
            return;
        }
        this.tracker.getSyncStatus().setSyncConfigState(1);
        this.tracker.notifySyncFinished(0);
    }
}
