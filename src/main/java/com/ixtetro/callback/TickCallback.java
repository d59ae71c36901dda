package com.ixtetro.callback;

/**
 * The parameter is named intervalMs.
 */
public interface TickCallback {
    void onTick(int intervalMs);
}
