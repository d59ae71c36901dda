/*
 * Delivers a result code together with a batch list of Remote entities.
 */
package com.ixtetro.callback;

import com.ixtetro.remote.entity.Remote;

import java.util.List;

public interface RemoteBatchCallback {
    void onRemoteBatch(int resultCode, List<Remote> remotes);
}
