/*
 * Only the int result code is handed to the implementer.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of a provider change (EpgRequest.changeProvider).
 */
public interface ProviderChangedCallback {
    void onProviderChanged(int resultCode);
}
