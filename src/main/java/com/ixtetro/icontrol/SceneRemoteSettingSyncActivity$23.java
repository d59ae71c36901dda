/*
 * Runnable that sets state 1 on the captured remote when it is an UploadRemote, then resumes the
 * sequential download at nextIdx. It carries the list, index and map so downloadRemotes can
 * continue the same chain where it stopped.
 */
package com.ixtetro.icontrol;

import com.elnotra.entity.control.UploadRemote;
import com.ixtetro.remote.entity.Remote;

import java.util.List;
import java.util.Map;

class SceneRemoteSettingSyncActivity$23 implements Runnable {
    final SceneRemoteSettingSyncActivity activity;
    final Remote remote;
    final List remoteList;
    final int nextIdx;
    final Map remoteMap;

    SceneRemoteSettingSyncActivity$23(SceneRemoteSettingSyncActivity sceneRemoteSettingSyncActivity, Remote remote, List remoteList, int nextIdx, Map remoteMap) {
        this.activity = sceneRemoteSettingSyncActivity;
        this.remote = remote;
        this.remoteList = remoteList;
        this.nextIdx = nextIdx;
        this.remoteMap = remoteMap;
    }

    @Override
    public void run() {
        if (this.remote instanceof UploadRemote) {
            ((UploadRemote) this.remote).setState(1);
        }
        // Runs on whatever thread executes this task, so the poster of the Runnable decides where
        // the next download begins.
        this.activity.downloadRemotes(this.remoteList, this.nextIdx, this.remoteMap);
    }
}
