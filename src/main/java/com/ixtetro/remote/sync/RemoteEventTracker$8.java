/*
 * Load callback for one remote in the download chain. It captures the rooms, the id list, the
 * position, the remote map, the id being loaded and the save flag. It then passes the loaded
 * remote with them to RemoteEventTracker$8$1 on the cached executor.
 */
package com.ixtetro.remote.sync;

import com.elnotra.util.TaskExecutor;
import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.remote.entity.Remote;

import java.util.List;
import java.util.Map;

class RemoteEventTracker$8 implements RemoteLoadCallback {
    final List rooms;
    final String remoteId;
    final RemoteEventTracker presenter;
    final int position;
    final List remoteIds;
    final Map remoteMap;
    final boolean shouldSave;

    RemoteEventTracker$8(RemoteEventTracker presenter, Map remoteMap, String remoteId, List rooms, List remoteIds, int position, boolean shouldSave) {
        this.presenter = presenter;
        this.remoteMap = remoteMap;
        this.remoteId = remoteId;
        this.rooms = rooms;
        this.remoteIds = remoteIds;
        this.position = position;
        this.shouldSave = shouldSave;
    }

    @Override
    public void onRemoteLoaded(int ret, Remote remote) {
        TaskExecutor.getInstance().getCachedExecutor().execute(new RemoteEventTracker$8$1(this, remote));
    }
}
