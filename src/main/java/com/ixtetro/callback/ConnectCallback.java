package com.ixtetro.callback;

/**
 * Passes an int connection token only.
 */
public interface ConnectCallback {
    void onConnect(int connectionToken);
}
