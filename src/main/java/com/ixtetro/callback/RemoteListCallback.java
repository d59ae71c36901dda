package com.ixtetro.callback;

import com.ixtetro.remote.entity.Room;

import java.util.List;

/**
 * Delivers the user's rooms, with their remotes, and a result code.
 */
public interface RemoteListCallback {
    void onRooms(int resultCode, List<Room> rooms);
}
