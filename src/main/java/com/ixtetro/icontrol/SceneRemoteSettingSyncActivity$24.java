/*
 * Callback for loading a single remote outside the indexed chain of downloadRemotes. On a non-null
 * result it sets state 1, calls removeSkippedId, then saves the captured remote, fills its key
 * positions and updates it through dataManager. On null it sets state -1, calls addSkippedId,
 * clears syncFlag and sends message 7 with the built name. Message 8 follows either way, and no
 * further download is started.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.control.UploadRemote;
import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;

class SceneRemoteSettingSyncActivity$24 implements RemoteLoadCallback {
    final SceneRemoteSettingSyncActivity activity;
    final Remote remote;

    SceneRemoteSettingSyncActivity$24(SceneRemoteSettingSyncActivity sceneRemoteSettingSyncActivity, Remote remote) {
        this.activity = sceneRemoteSettingSyncActivity;
        this.remote = remote;
    }

    @Override
    public void onRemoteLoaded(int resultCode, Remote newRemote) {
        if (newRemote != null) {
            Logger.i("SceneRmtSetSyncActivity", "downloadRemotes.........#####..............保存");
            if (this.remote instanceof UploadRemote) {
                ((UploadRemote) this.remote).setState(1);
            }
            this.activity.removeSkippedId(this.remote.getId());
            // The captured remote, not newRemote, is what gets stored; newRemote is only tested
            // for null.
            this.activity.dataManager.saveRemote(this.remote);
            this.activity.dataManager.fillKeyPositions(this.remote);
            if (!(this.remote.getModel() == null || this.remote.getModel() == null || this.remote.getModel().equals(this.remote.getModel()) || this.remote.getModel().equals(""))) {
                this.remote.setModel(this.remote.getModel());
            }
            // updateRemote comes last, after the save and the key-position fill on the same
            // object.
            this.activity.dataManager.updateRemote(this.remote);
        } else {
            if (this.remote instanceof UploadRemote) {
                ((UploadRemote) this.remote).setState(-1);
            }
            this.activity.addSkippedId(this.remote.getId());
            Message msg = new Message();
            msg.what = 7;
            msg.obj = DataBaseManager.getInstance().buildRemoteName(this.remote);
            this.activity.syncFlag = false;
            this.activity.mHandler.sendMessage(msg);
        }
        // Sent after both outcomes, only when mHandler is non-null.
        if (this.activity.mHandler != null) {
            Message message = new Message();
            message.what = 8;
            this.activity.mHandler.sendMessage(message);
        }
    }
}
