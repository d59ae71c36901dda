package com.ixtetro.icontrol;

import com.elnotra.entity.control.UploadRemote;
import com.ixtetro.remote.entity.Remote;

import java.util.List;
import java.util.Map;

/**
 * Marks a remote as synced with state 1 and moves on to the next index, without loading anything
 * for this remote.
 */
class SceneRemoteSettingSyncActivity$23 implements Runnable {
    final SceneRemoteSettingSyncActivity activity;
    final Remote val$remote;
    final List val$remoteList;
    final int val$nextIdx;
    final Map val$remoteMap;

    SceneRemoteSettingSyncActivity$23(SceneRemoteSettingSyncActivity sceneRemoteSettingSyncActivity, Remote remote, List list, int i, Map map) {
        this.activity = sceneRemoteSettingSyncActivity;
        this.val$remote = remote;
        this.val$remoteList = list;
        this.val$nextIdx = i;
        this.val$remoteMap = map;
    }

    @Override
    public void run() {
        // Only UploadRemote carries a state; other Remote types are passed over unchanged.
        if (this.val$remote instanceof UploadRemote) {
            ((UploadRemote) this.val$remote).setState(1);
        }
        this.activity.downloadRemotes(this.val$remoteList, this.val$nextIdx, this.val$remoteMap);
    }
}
