/*
 * Wraps UserDataUploader.loadRemote so that every remote the server returns is completed and saved
 * through the DataBaseManager singleton before the caller's DownloadCallback runs.
 */
package com.ixtetro.client.impl;

import android.content.Context;

import com.elnotra.db.DataBaseManager;
import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.remote.entity.Remote;

/**
 * Downloads one remote, with its keys, from the remote server, and stores it as a downloaded
 * remote (with its key and default positions) before the callback hears of it.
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
                // The uploader hands back null with code 1 on any failure, so nothing is saved in
                // that case; the code still reaches the caller.
                if (remote != null) {
                    // Positions are filled in before the save so that the stored remote carries
                    // them.
                    DataBaseManager.getInstance().fillKeyPositions(remote);
                    DataBaseManager.getInstance().fillDefaultPositions(remote);
                    DataBaseManager.getInstance().saveOrUpdateDownloadedRemote(remote);
                }
                callback.onDownloaded(resultCode, remote);
            }
        });
    }
}
