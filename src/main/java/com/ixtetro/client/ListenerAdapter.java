package com.ixtetro.client;

import android.util.Log;

import com.ixtetro.callback.UserTokenCallback;
import com.ixtetro.callback.MultiCallback;
import com.ixtetro.model.UserToken;

/**
 * Bridges a UserTokenCallback result into a MultiCallback. With an item it starts user-data sync;
 * without one it fails all three parts.
 */
class ListenerAdapter implements UserTokenCallback {

    final GeneralClient client;
    private final MultiCallback listener;

    ListenerAdapter(GeneralClient client, MultiCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onUserToken(int errcode, UserToken item) {
        // The errcode is logged whether or not an item arrived.
        Log.e("GeneralClient", "errcode=" + errcode);
        if (item != null) {
            // The sync receives the same MultiCallback, so its record, plug and remote results
            // come back to the same listener.
            this.client.syncUserData(item, listener);
        } else {
            // Without an item every part of the listener gets the error code.
            this.listener.onRecord(errcode, null);
            this.listener.onPlugs(errcode, null);
            this.listener.onRooms(errcode, null);
        }
    }
}
