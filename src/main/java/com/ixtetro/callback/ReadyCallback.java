package com.ixtetro.callback;

/**
 * Ready is an int rather than a boolean.
 */
public interface ReadyCallback {
    void onReady(int ready);
}
