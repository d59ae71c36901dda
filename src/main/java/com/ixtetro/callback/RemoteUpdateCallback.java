package com.ixtetro.callback;

import com.ixtetro.remote.entity.Remote;

import java.util.List;

/**
 * Used by both searchRemotes and removeBinding in RemoteServerApi.
 */
public interface RemoteUpdateCallback {
    void onRemoteUpdate(int resultCode, List<Remote> remotes);
}
