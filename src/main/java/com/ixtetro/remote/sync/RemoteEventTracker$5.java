/*
 * Runnable that uploads the remote at one position of a list through UserDataUploader. It keeps
 * the list and index so RemoteEventTracker$5$1 can continue with index + 1 after a success.
 */
package com.ixtetro.remote.sync;

import com.elnotra.app.IControlApplication;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

class RemoteEventTracker$5 implements Runnable {
    final RemoteEventTracker presenter;
    final int index;
    final Remote remote;
    final List remotes;

    RemoteEventTracker$5(RemoteEventTracker presenter, Remote remote, int index, List remotes) {
        this.presenter = presenter;
        this.remote = remote;
        this.index = index;
        this.remotes = remotes;
    }

    @Override
    public void run() {
        new UserDataUploader(IControlApplication.getOrCreateInstance()).uploadRemote(this.remote, new RemoteEventTracker$5$1(this));
    }
}
