package com.ixtetro.callback;

/**
 * Passes only a count.
 */
public interface LoadedCallback {
    void onLoaded(int count);
}
