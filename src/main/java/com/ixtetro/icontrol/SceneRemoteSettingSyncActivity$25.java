package com.ixtetro.icontrol;

import com.elnotra.entity.control.UploadRemote;
import com.ixtetro.remote.entity.Remote;

/**
 * Sets state 1 on an UploadRemote and does nothing for other Remote types.
 */
class SceneRemoteSettingSyncActivity$25 implements Runnable {
    final SceneRemoteSettingSyncActivity activity;
    final Remote val$remote;

    SceneRemoteSettingSyncActivity$25(SceneRemoteSettingSyncActivity sceneRemoteSettingSyncActivity, Remote remote) {
        this.activity = sceneRemoteSettingSyncActivity;
        this.val$remote = remote;
    }

    @Override
    public void run() {
        if (this.val$remote instanceof UploadRemote) {
            ((UploadRemote) this.val$remote).setState(1);
        }
    }
}
