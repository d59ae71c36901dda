/*
 * Runnable that begins the download side of the sync. It sets state 5 and sends Event 32225, then
 * loads the current user's settings into RemoteEventTracker$6$1. Without a logged-in user, it sets
 * state 1, calls notifySyncFinished(0) and sends Event 32223 instead.
 */
package com.ixtetro.remote.sync;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.callback.client.UserSettingsClient;

class RemoteEventTracker$6 implements Runnable {
    final RemoteEventTracker tracker;

    RemoteEventTracker$6(RemoteEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        RemoteEventTracker.INSTANCE.getSyncStatus().setSyncConfigState(5);
        new Event(32225).send();
        if (!VariableManager.getInstance().isLogin() || VariableManager.getInstance().getCurrentUser() == null) {
            this.tracker.getSyncStatus().setSyncConfigState(1);
            this.tracker.notifySyncFinished(0);
            new Event(32223).send();
            return;
        }
        new UserSettingsClient(IControlApplication.getOrCreateInstance()).loadSettings(VariableManager.getInstance().getCurrentUser().getId(), new RemoteEventTracker$6$1(this));
    }
}
