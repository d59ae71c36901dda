/*
 * Callback for one step of the remote download chain, holding the id list and the index to
 * continue from.
 */
package com.ixtetro.icontrol;

import com.elnotra.tv.model.ChannelSetting;
import com.elnotra.util.TaskExecutor;
import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

class SceneRemoteSettingSyncActivity$20 implements RemoteLoadCallback {
    final SceneRemoteSettingSyncActivity activity;
    final int nextIdx;
    final List remotes;

    SceneRemoteSettingSyncActivity$20(SceneRemoteSettingSyncActivity activity, int nextIdx, List remotes) {
        this.activity = activity;
        this.nextIdx = nextIdx;
        this.remotes = remotes;
    }

    @Override
    public void onRemoteLoaded(int resultCode, Remote remote) {
        // A null remote skips linking and saving, but the chain still moves on below.
        if (remote != null) {
            if (this.activity.remoteItems != null) {
                for (ChannelSetting config : this.activity.remoteItems) {
                    // Every row whose remote id equals the loaded remote's id gets that remote, so
                    // duplicate rows all share it.
                    if (config.getRemote_id().equals(remote.getId())) {
                        config.setRemote(remote);
                    }
                }
            }
            TaskExecutor.getInstance().getExecutor().execute(new SceneRemoteSettingSyncActivity$20$1(this, remote));
        }
        Logger.d("SceneRmtSetSyncActivity", "downloadRemotes...........................递归下载下一个遥控器....nextIdx = " + this.nextIdx);
        // The next download is requested without waiting for the saving task queued above.
        this.activity.downloadRemoteIds(this.remotes, this.nextIdx);
    }
}
