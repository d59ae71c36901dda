/*
 * Delivers an int code together with a list of Remote entities.
 */
package com.ixtetro.callback;

import com.ixtetro.remote.entity.Remote;

import java.util.List;

public interface RemotesCallback {
    void onRemotes(int code, List<Remote> remotes);
}
