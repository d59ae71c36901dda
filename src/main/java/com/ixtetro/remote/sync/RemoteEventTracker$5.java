package com.ixtetro.remote.sync;

import com.elnotra.app.IControlApplication;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

/**
 * One step of the sequential upload: the remote at index in remotes.
 */
class RemoteEventTracker$5 implements Runnable {
    final RemoteEventTracker presenter;
    final int index;
    final Remote remote;
    final List remotes;

    RemoteEventTracker$5(RemoteEventTracker remoteEventTracker, Remote remote, int i, List list) {
        this.presenter = remoteEventTracker;
        this.remote = remote;
        this.index = i;
        this.remotes = list;
    }

    @Override
    public void run() {
        new UserDataUploader(IControlApplication.getOrCreateInstance()).uploadRemote(this.remote, new RemoteEventTracker$5$1(this));
    }
}
