package com.ixtetro.client;

import com.ixtetro.callback.MultiCallback;
import com.ixtetro.callback.RemoteListCallback;
import com.ixtetro.remote.entity.Room;

import java.util.List;

/**
 * Forwards a Room list, with its errcode unchanged, to the rooms part of a MultiCallback.
 */
class ListForwarder implements RemoteListCallback {

    final GeneralClient client;
    private final MultiCallback listener;

    ListForwarder(GeneralClient client, MultiCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onRooms(int errcode, List<Room> list) {
        this.listener.onRooms(errcode, list);
    }
}
