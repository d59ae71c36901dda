package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.control.UploadRemote;
import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;

/**
 * Callback for loading a single remote, outside the indexed batch, so it schedules no further
 * download.
 */
class SceneRemoteSettingSyncActivity$24 implements RemoteLoadCallback {
    final SceneRemoteSettingSyncActivity activity;
    final Remote val$remote;

    SceneRemoteSettingSyncActivity$24(SceneRemoteSettingSyncActivity sceneRemoteSettingSyncActivity, Remote remote) {
        this.activity = sceneRemoteSettingSyncActivity;
        this.val$remote = remote;
    }

    @Override
    public void onRemoteLoaded(int resultCode, Remote newRemote) {
        if (newRemote != null) {
            Logger.i("SceneRmtSetSyncActivity", "downloadRemotes.........#####..............保存");
            if (this.val$remote instanceof UploadRemote) {
                ((UploadRemote) this.val$remote).setState(1);
            }
            // Everything below uses the captured remote, not newRemote; the loaded object only
            // serves as the success check.
            this.activity.removeSkippedId(this.val$remote.getId());
            // The remote is added and its keys are saved before updateRemote, so the update acts
            // on a stored record.
            this.activity.dataManager.saveRemote(this.val$remote);
            this.activity.dataManager.fillKeyPositions(this.val$remote);
            if (!(this.val$remote.getModel() == null || this.val$remote.getModel() == null || this.val$remote.getModel().equals(this.val$remote.getModel()) || this.val$remote.getModel().equals(""))) {
                this.val$remote.setModel(this.val$remote.getModel());
            }
            this.activity.dataManager.updateRemote(this.val$remote);
        } else {
            if (this.val$remote instanceof UploadRemote) {
                ((UploadRemote) this.val$remote).setState(-1);
            }
            this.activity.addSkippedId(this.val$remote.getId());
            // Message 7 carries the display name built from the failed remote.
            Message msg = new Message();
            msg.what = 7;
            msg.obj = DataBaseManager.getInstance().buildRemoteName(this.val$remote);
            this.activity.syncFlag = false;
            this.activity.mHandler.sendMessage(msg);
        }
        // Message 8 is sent for success and failure alike.
        if (this.activity.mHandler != null) {
            Message message = new Message();
            message.what = 8;
            this.activity.mHandler.sendMessage(message);
        }
    }
}
