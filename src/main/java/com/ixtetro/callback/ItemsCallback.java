/*
 * Passes a list of RemoteKey entries, with no result code attached.
 */
package com.ixtetro.callback;

import com.ixtetro.remote.entity.RemoteKey;

import java.util.List;

public interface ItemsCallback {
    void onItems(List<RemoteKey> items);
}
