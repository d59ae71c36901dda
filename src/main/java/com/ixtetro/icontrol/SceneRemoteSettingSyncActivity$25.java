/*
 * Runnable whose only effect is setting state 1 on the captured remote when it is an UploadRemote;
 * a remote of any other type is left unchanged.
 */
package com.ixtetro.icontrol;

import com.elnotra.entity.control.UploadRemote;
import com.ixtetro.remote.entity.Remote;

class SceneRemoteSettingSyncActivity$25 implements Runnable {
    final SceneRemoteSettingSyncActivity activity;
    final Remote remote;

    SceneRemoteSettingSyncActivity$25(SceneRemoteSettingSyncActivity sceneRemoteSettingSyncActivity, Remote remote) {
        this.activity = sceneRemoteSettingSyncActivity;
        this.remote = remote;
    }

    @Override
    public void run() {
        if (this.remote instanceof UploadRemote) {
            ((UploadRemote) this.remote).setState(1);
        }
    }
}
