package com.ixtetro.callback;

/**
 * Takes the result code of a provider change (EpgRequest.changeProvider).
 */
public interface SuccessCallback {
    void onProviderChanged(int resultCode);
}
