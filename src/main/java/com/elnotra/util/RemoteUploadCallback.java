/*
 * Handles the server result for one remote in the batch that uploadRemotes runs. On success it
 * marks the remote state 1, saves it, refreshes the edited-remote state and records an analytics
 * event when the current user wrote the remote. On failure it clears the owner's uploadSuccess
 * flag and, if a Handler is given, marks the remote state -1 and sends message 6 with its display
 * name. In both cases, with a Handler, it posts a task that calls uploadRemotes with the next
 * index 500 ms later, so a failure does not stop the batch.
 */
package com.elnotra.util;

import android.os.Handler;
import android.os.Message;

import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.control.UploadRemote;
import com.ixtetro.callback.RemoteResultCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

class RemoteUploadCallback implements RemoteResultCallback {
    final RemoteSettingsUploader owner;
    final Remote remote;
    final Handler handler;
    final int index;
    final List remotes;

    RemoteUploadCallback(RemoteSettingsUploader owner, Remote remote, Handler handler, int index, List remotes)
    {
        this.owner = owner;
        this.remote = remote;
        this.handler = handler;
        this.index = index;
        this.remotes = remotes;
    }

    @Override
    public void onRemoteResult(int errcode, Remote result) {

        if (errcode == 0) {
            if (remote instanceof UploadRemote) {
                ((UploadRemote) remote).setState(1);
            }
            DataBaseManager.getInstance().updateRemote(remote);
            RemoteStateManager.getInstance().refreshEditedRemote(remote);

            // The event needs a nonzero author id and a signed-in user whose nonzero id equals it.
            if (remote.getAuthor_id() != 0
                    && VariableManager.getInstance().getCurrentUser() != null
                    && VariableManager.getInstance().getCurrentUser().getId() != 0) {
                if(remote.getAuthor_id() == VariableManager.getInstance().getCurrentUser().getId()){
                    AnalyticsEvents.trackUploadDiyedControllers(owner.mContext);
                }
            }

        } else {
            Logger.d("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................5");

            owner.uploadSuccess = false;

            if (this.handler != null) {

                if (remote instanceof UploadRemote) {
                    ((UploadRemote) remote).setState(-1);
                }

                String remoteName = DataBaseManager.getInstance().buildRemoteName(remote);

                Message msgUpload = this.handler.obtainMessage(6);
                msgUpload.obj = remoteName;
                handler.sendMessage(msgUpload);
            }
        }

        if (handler != null) {
            handler.postDelayed(new RemoteUploadRetryTask(this), 500);
        }
    }

}
