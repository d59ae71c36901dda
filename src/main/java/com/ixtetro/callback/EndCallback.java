package com.ixtetro.callback;

/**
 * Passes only an end reason.
 */
public interface EndCallback {
    void onEnd(int endReason);
}
