package com.ixtetro.remote.sync;

import com.elnotra.util.TaskExecutor;
import com.ixtetro.callback.RemoteListCallback;
import com.ixtetro.remote.entity.Room;

import java.util.List;

/**
 * Moves the room list result onto the cached executor.
 */
class RemoteEventTracker$7 implements RemoteListCallback {
    final RemoteEventTracker presenter;

    RemoteEventTracker$7(RemoteEventTracker presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRooms(int requestCode, List<Room> rooms_all) {
        TaskExecutor.getInstance().getCachedExecutor().execute(new RemoteEventTracker$7$1(this, requestCode, rooms_all));
    }
}
