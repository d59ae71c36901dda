/*
 * Holds the request data that commitRemote needs once the upload reports back. On the result, it
 * either records the remote and responds to the IR-help, or passes the failure code on.
 */
package com.elnotra.api;

import com.elnotra.app.AppUtils;
import com.elnotra.db.DataBaseManager;
import com.ixtetro.callback.IrHelpRespondedCallback;
import com.ixtetro.callback.RemoteResultCallback;
import com.ixtetro.remote.entity.Remote;

/**
 * Continues RemoteApi.commitRemote after the remote upload finishes; the IR-help response is sent
 * only when the upload succeeded.
 */
final class UploadRemoteCallback implements RemoteResultCallback {

    final IrHelpRespondedCallback callback;
    final Remote remote;
    final long userId;
    final long irHelpId;

    UploadRemoteCallback(Remote remote, long userId, long irHelpId, IrHelpRespondedCallback callback) {
        this.remote = remote;
        this.userId = userId;
        this.irHelpId = irHelpId;
        this.callback = callback;
    }

    @Override
    public void onRemoteResult(int resultCode, Remote uploaded) {
        // Only resultCode 0 counts as success; the constructor's remote, not the uploaded
        // argument, is saved and its id sent.
        if (resultCode == 0) {
            DataBaseManager.getInstance().updateRemote(remote);
            RemoteApi.irHelpClient.responseToIrHelp(userId, irHelpId, remote.getId(), AppUtils.getPushToken(), callback);
        } else {
            // Any nonzero code goes straight to the caller's callback, and no response is sent.
            callback.onResponded(resultCode);
        }
    }
}
