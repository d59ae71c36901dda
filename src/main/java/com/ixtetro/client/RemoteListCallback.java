/*
 * Callback that receives the loaded list of MatchKey entries through onRemotesLoaded.
 */
package com.ixtetro.client;

import com.ixtetro.remote.entity.MatchKey;

import java.util.List;

public interface RemoteListCallback {
    void onRemotesLoaded(List<MatchKey> retList);
}
