/*
 * Receives the result of the rooms upload and decides whether the remote batch runs. A result of 1
 * fails the settings upload and sends message 5. Any other result looks up which remotes in the
 * uploaded rooms are also in the local database and starts uploadRemotes at index 0.
 */
package com.elnotra.util;

import android.os.Handler;
import android.os.Message;

import com.elnotra.db.DataBaseManager;
import com.ixtetro.callback.DoneCallback;
import com.ixtetro.icontrol.log.Logger;

import java.util.List;

class SceneRemoteUploadCallback implements DoneCallback {
    final RemoteSettingsUploader owner;
    final Handler handler;
    final List localSceneRooms;

    SceneRemoteUploadCallback(RemoteSettingsUploader owner, Handler handler, List localSceneRooms)
    {
        this.owner = owner;
        this.handler = handler;
        this.localSceneRooms = localSceneRooms;
    }

    @Override
    public void onDone(int i)
    {
        Logger.w("RemoteAndEpgSettingsUploadHelper", (new StringBuilder()).append("uploadSceneRemoteSettings............onUploaded...........errcode = ").append(i).toString());
        // Only 1 counts as failure here, so other non-zero codes take the success path; on failure
        // message 5 is sent in place of message 4.
        if(i == 1)
        {
            Logger.e("RemoteAndEpgSettingsUploadHelper", "response............exception");
            owner.uploadSuccess = false;
            if(handler != null)
            {
                Message msg = handler.obtainMessage(5);
                handler.sendMessage(msg);
            }
            return;
        } else
        {
            Logger.d("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................上传遥控器");
            // localSceneRooms holds the rooms_to_sync list, so only remotes of rooms just uploaded
            // and also found in the database are chosen.
            List preUploadedRemotes = owner.findPreUploadedRemotes(localSceneRooms, DataBaseManager.getInstance().getRemotes());
            if(preUploadedRemotes != null && preUploadedRemotes.size() > 0)
            {
                Logger.d("RemoteAndEpgSettingsUploadHelper", (new StringBuilder()).append("uploadLocalSettings........................上传遥控器.......preUploadedRemotes.size = ").append(preUploadedRemotes.size()).toString());
                // From here uploadRemotes sends message 4 itself when it runs past the last index.
                owner.uploadRemotes(preUploadedRemotes, 0, handler);
            } else
            if(handler != null)
            {
                Message message = handler.obtainMessage(4);
                // With nothing to upload the batch is skipped and message 4 is sent at once, with
                // arg1 1 unless uploadSuccess was already cleared.
                message.arg1 = owner.uploadSuccess != true ? 0 : 1;
                handler.sendMessage(message);
            }
            Logger.d("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................6");
            return;
        }
    }
}
