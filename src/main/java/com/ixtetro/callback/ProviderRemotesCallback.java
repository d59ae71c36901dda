/*
 * A single method, with the list typed to ProviderRemote and coming after the code.
 */
package com.ixtetro.callback;

import com.ixtetro.star.model.ProviderRemote;

import java.util.List;

/**
 * Delivers the remotes of a provider with a result code.
 */
public interface ProviderRemotesCallback {
    void onProviderRemotes(int resultCode, List<ProviderRemote> items);
}
