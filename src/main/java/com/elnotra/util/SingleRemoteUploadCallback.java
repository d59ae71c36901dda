/*
 * Handles the server result for a remote sent alone through uploadRemote. On success it marks the
 * remote state 1, saves it and records an analytics event when the current user wrote it. On
 * failure it clears the owner's uploadSuccess flag. Then, whatever errcode was and if a Handler is
 * given, it marks the remote state -1 and sends message 6 with its display name after 50 ms. It
 * starts no further upload.
 */
package com.elnotra.util;

import android.os.Handler;
import android.os.Message;

import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.control.UploadRemote;
import com.ixtetro.callback.RemoteResultCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;

class SingleRemoteUploadCallback implements RemoteResultCallback {
    final RemoteSettingsUploader owner;
    final Remote uploadRemote;
    final Handler handler;

    SingleRemoteUploadCallback(RemoteSettingsUploader owner, Remote remote, Handler handler)
    {
        this.owner = owner;
        uploadRemote = remote;
        this.handler = handler;
    }

    @Override
    public void onRemoteResult(int errcode, Remote remote) {

        if (errcode == 0) {
            Logger.i("RemoteAndEpgSettingsUploadHelper",  "uploadRemotes.....上传成功！！！！传输此次传输的遥控器名称和id .....remote_name=" + uploadRemote.getName() + ",remote_id=" + uploadRemote.getId());
            if (uploadRemote instanceof UploadRemote) {
                ((UploadRemote) uploadRemote).setState(1);
            }
            DataBaseManager.getInstance().updateRemote(uploadRemote);

            // The event needs a nonzero author id and a signed-in user whose nonzero id equals it.
            if (uploadRemote.getAuthor_id() != 0
                    && VariableManager.getInstance().getCurrentUser() != null
                    && VariableManager.getInstance().getCurrentUser().getId() != 0) {
                if(uploadRemote.getAuthor_id() == VariableManager.getInstance().getCurrentUser().getId()){
                    AnalyticsEvents.trackUploadDiyedControllers(owner.mContext);
                }
            }

        } else {
            Logger.d("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................5");

            owner.uploadSuccess = false;

        }

        if (handler != null) {

            if (uploadRemote instanceof UploadRemote) {
                ((UploadRemote) uploadRemote).setState(-1);
            }

            String remoteName = DataBaseManager.getInstance().buildRemoteName(uploadRemote);

            Message msgUpload = this.handler.obtainMessage(6);
            msgUpload.obj = remoteName;
            handler.sendMessageDelayed(msgUpload, 50);
        }
    }
}
