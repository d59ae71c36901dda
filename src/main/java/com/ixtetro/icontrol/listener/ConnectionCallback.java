/*
 * Receives connection events: connected, error, disconnected, and a boolean state change.
 */
package com.ixtetro.icontrol.listener;

public interface ConnectionCallback {
    public void onConnected();
    public void onError();
    public void onDisconnected();
    public void onStateChanged(boolean state);
}
