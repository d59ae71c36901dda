/*
 * Runnable that stores a downloaded remote in this order: it repairs its key positions with the
 * false flag, records it as last used, saves or updates it in the database, and then adds it to
 * the scene that RemoteStateManager reports as current.
 */
package com.ixtetro.icontrol;

import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

class SceneRemoteSettingSyncActivity$20$1 implements java.lang.Runnable {
    final SceneRemoteSettingSyncActivity$20 parent;
    final Remote remote;

    SceneRemoteSettingSyncActivity$20$1(SceneRemoteSettingSyncActivity$20 parent, Remote remote) {
        this.parent = parent;
        this.remote = remote;
    }

    @Override
    public void run() {
        DataBaseManager.getInstance().repairKeyPositions(this.remote, false);
        RemoteStateManager.getInstance().setLastUsedRemote(this.remote);
        DataBaseManager.getInstance().saveOrUpdateDownloadedRemote(this.remote);
        Room current_scene = RemoteStateManager.getInstance().getCurrentScene();
        RemoteStateManager.getInstance().addRemoteToScene(this.remote, current_scene);
    }
}
