package com.ixtetro.client.impl;

import android.content.Context;

import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.remote.entity.Remote;

/**
 * Downloads one remote, with its keys, from the remote server.
 */
public class RemoteDownloadClient {

    public interface DownloadCallback {
        void onDownloaded(int errcode, Remote remote);
    }

    private final UserDataUploader client;

    public RemoteDownloadClient(Context context) {
        this.client = new UserDataUploader(context);
    }

    public void loadRemote(String remoteId, final DownloadCallback callback) {
        client.loadRemote(remoteId, new RemoteLoadCallback() {
            @Override
            public void onRemoteLoaded(int resultCode, Remote remote) {
                callback.onDownloaded(resultCode, remote);
            }
        });
    }
}
