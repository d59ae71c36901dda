/*
 * Receives each loaded page of remotes, or null before initPageInfo.
 */
package com.elnotra.image;

import com.ixtetro.remote.entity.Remote;

import java.util.List;

public interface SearchCallback {
    void onRemotesLoaded(List<Remote> list);
}
