/*
 * Delivers a result code and a loaded list of Remote entities.
 */
package com.ixtetro.callback;

import com.ixtetro.remote.entity.Remote;

import java.util.List;

public interface RemotesLoadCallback {
    void onRemotesLoaded(int resultCode, List<Remote> remotes);
}
