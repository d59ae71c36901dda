/*
 * Delivers a result code together with one resulting Remote entity.
 */
package com.ixtetro.callback;

import com.ixtetro.remote.entity.Remote;

public interface RemoteResultCallback {
    void onRemoteResult(int resultCode, Remote remote);
}
