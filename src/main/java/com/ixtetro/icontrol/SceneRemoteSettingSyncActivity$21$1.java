/*
 * Runnable that fills a remote's key positions, then its default positions, and only afterwards
 * saves or updates it through the activity's dataManager, so both fills have run before the save.
 */
package com.ixtetro.icontrol;

import com.ixtetro.remote.entity.Remote;

class SceneRemoteSettingSyncActivity$21$1 implements java.lang.Runnable {
    final SceneRemoteSettingSyncActivity$21 parent;
    final Remote remote;

    SceneRemoteSettingSyncActivity$21$1(SceneRemoteSettingSyncActivity$21 parent, Remote remote) {
        this.parent = parent;
        this.remote = remote;
    }

    @Override
    public void run() {
        this.parent.activity.dataManager.fillKeyPositions(this.remote);
        this.parent.activity.dataManager.fillDefaultPositions(this.remote);
        this.parent.activity.dataManager.saveOrUpdateDownloadedRemote(this.remote);
    }
}
