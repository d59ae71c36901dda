package com.ixtetro.callback;

/**
 * Passes an int reason only.
 */
public interface PauseCallback {
    void onPause(int reason);
}
