/*
 * The binding outcome reaches implementers solely as an int.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of binding a provider's remote (EpgRequest.bindProviderRemote).
 */
public interface ProviderRemoteBoundCallback {
    void onProviderRemoteBound(int resultCode);
}
