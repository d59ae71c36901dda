/*
 * Hands back a result code with a single loaded Remote entity.
 */
package com.ixtetro.callback;

import com.ixtetro.remote.entity.Remote;

public interface RemoteLoadCallback {
    void onRemoteLoaded(int resultCode, Remote remote);
}
