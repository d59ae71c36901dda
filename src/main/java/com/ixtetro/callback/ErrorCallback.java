package com.ixtetro.callback;

/**
 * Passes only an error type, with no message text.
 */
public interface ErrorCallback {
    void onError(int errorType);
}
