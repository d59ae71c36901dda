package com.ixtetro.callback;

/**
 * Passes only a timeout type code.
 */
public interface TimeoutCallback {
    void onTimeout(int timeoutType);
}
