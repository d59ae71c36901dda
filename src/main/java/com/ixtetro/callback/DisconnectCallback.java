package com.ixtetro.callback;

/**
 * Passes an int disconnect code only.
 */
public interface DisconnectCallback {
    void onDisconnect(int disconnectCode);
}
