/*
 * Download callback for AutoMatchRemoteActivity: a successful result is saved locally and synced,
 * and in every case the activity's handler gets message 1101.
 */
package com.ixtetro.icontrol;

import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteSettingsUploader;
import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.remote.entity.Remote;

/**
 * Stores the matched remote once it is downloaded, then lets the match screen check it (1101):
 * a remote that is still not stored means the download failed.
 */
class RemoteDataDownloadListener implements RemoteLoadCallback {

    final AutoMatchRemoteActivity activity;

    RemoteDataDownloadListener(AutoMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemoteLoaded(int resultCode, Remote remote) {
        // A nonzero code or a null remote skips saving, so the later check finds nothing stored.
        if (resultCode == 0 && remote != null) {
            DataBaseManager.getInstance().saveRemoteNoLayout(remote);
            RemoteSettingsUploader.getInstance(activity.getApplicationContext()).syncRemote(remote);
        }
        // If the handler is already gone, no message is sent.
        if (activity.matchHandler != null) {
            activity.matchHandler.sendEmptyMessage(1101);
        }
    }
}
