/*
 * Re-issues a failed remote location upload through the owner's syncRemoteRegion with the retry
 * count raised by one, so the owner's limit of three attempts ends the chain.
 */
package com.elnotra.util;

import com.ixtetro.callback.FinishCallback;
import com.ixtetro.remote.entity.Remote;

class RemoteRegionCallback implements FinishCallback {
    final RemoteSettingsUploader owner;
    final Remote remote;
    final int retryCount;

    RemoteRegionCallback(RemoteSettingsUploader owner, Remote remote, int retryCount)
    {
        this.owner = owner;
        this.remote = remote;
        this.retryCount = retryCount;
    }

    @Override
    public void onFinished(int result)
    {
        if(result != 0)
            owner.syncRemoteRegion(remote, retryCount + 1);
    }
}
