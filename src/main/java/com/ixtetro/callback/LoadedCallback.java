package com.ixtetro.callback;

/**
 * Takes the result code of raising an IR help request.
 */
public interface LoadedCallback {
    void onIrHelpRaised(int resultCode);
}
