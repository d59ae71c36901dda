/*
 * Callback run when one remote in a sequential download finishes loading; it records the outcome
 * and then starts the download of the entry at nextIdx. On a non-null result it sets state 1 on an
 * UploadRemote, calls removeSkippedId, adjusts the model name and hands newRemote to a task on a
 * cached executor. On null it sets state -1, calls addSkippedId, clears syncFlag and sends message
 * 7 with the built remote name. Either way it sends message 8 and continues the chain, after a 250
 * ms delay through mHandler or directly when there is no handler.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.control.UploadRemote;
import com.elnotra.util.TaskExecutor;
import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;

import java.util.List;
import java.util.Map;

class SceneRemoteSettingSyncActivity$21 implements RemoteLoadCallback {
    final SceneRemoteSettingSyncActivity activity;
    final Remote remote;
    final String remoteId;
    final Map remoteMap;
    /**
     * Index handed back to downloadRemotes so the chain resumes at the following entry of
     * remoteList.
     */
    final int nextIdx;
    final List remoteList;

    SceneRemoteSettingSyncActivity$21(SceneRemoteSettingSyncActivity sceneRemoteSettingSyncActivity, Remote remote, String remoteId, Map remoteMap, int nextIdx, List remoteList) {
        this.activity = sceneRemoteSettingSyncActivity;
        this.remote = remote;
        this.remoteId = remoteId;
        this.remoteMap = remoteMap;
        this.nextIdx = nextIdx;
        this.remoteList = remoteList;
    }

    @Override
    public void onRemoteLoaded(int resultCode, final Remote remotex) {
        final Remote newRemote = remotex;
        
        
        Remote curRemote;
        if (newRemote != null) {
            Logger.i("SceneRmtSetSyncActivity", "downloadRemotes.........#####..............保存");
            if (this.remote instanceof UploadRemote) {
                ((UploadRemote) this.remote).setState(1);
            }
            this.activity.removeSkippedId(this.remoteId);
            // Looked up again from remoteMap by id instead of using the captured remote, so the
            // model check uses the map's entry; a null entry skips the model step.
            curRemote = (Remote) this.remoteMap.get(this.remoteId);
            // keep the locally known model name when the downloaded one differs
            if (!(curRemote == null || curRemote.getModel() == null || newRemote.getModel() == null || curRemote.getModel().equals(newRemote.getModel()) || curRemote.getModel().equals(""))) {
                // For example, a map model "A1" and a downloaded "A2" leave newRemote with "A1"; a
                // null or empty map model keeps "A2".
                newRemote.setModel(curRemote.getModel());
            }
            // The work on the adjusted newRemote runs on a cached executor thread, so this
            // callback returns without waiting for it.
            TaskExecutor.getInstance().getCachedExecutor().execute(new SceneRemoteSettingSyncActivity$21$1(this, newRemote));
        } else {
            if (this.remote instanceof UploadRemote) {
                ((UploadRemote) this.remote).setState(-1);
            }
            Logger.e("SceneRmtSetSyncActivity", "downloadRemotes........!!!!............失败.remote_id = " + this.remoteId);
            this.activity.addSkippedId(this.remoteId);
            Message msg = new Message();
            msg.what = 7;
            // The name comes from the map's entry for this id, since the loaded result is null
            // here.
            msg.obj = DataBaseManager.getInstance().buildRemoteName((Remote) this.remoteMap.get(this.remoteId));
            this.activity.syncFlag = false;
            this.activity.mHandler.sendMessage(msg);
        }
        // Message 8 follows both outcomes, but only when the handler exists.
        if (this.activity.mHandler != null) {
            Message message = new Message();
            message.what = 8;
            this.activity.mHandler.sendMessage(message);
        }
        Logger.d("SceneRmtSetSyncActivity", "downloadRemotes...........................递归下载下一个遥控器....nextIdx = " + this.nextIdx);
        if (this.activity.mHandler != null) {
            // The next download waits 250 ms through the handler; without one it starts at once on
            // the current thread, nesting the calls.
            this.activity.mHandler.postDelayed(new SceneRemoteSettingSyncActivity$21$2(this), 250L);
        } else {
            this.activity.downloadRemotes(this.remoteList, this.nextIdx, this.remoteMap);
        }
    }
}
