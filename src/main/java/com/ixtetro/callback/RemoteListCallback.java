package com.ixtetro.callback;

import com.ixtetro.remote.entity.Room;

import java.util.List;

/**
 * The parameter is named remotes, but it holds Room entries.
 */
public interface RemoteListCallback {
    void onRemoteList(int resultCode, List<Room> remotes);
}
