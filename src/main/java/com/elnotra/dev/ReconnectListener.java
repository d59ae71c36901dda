/*
 * Callbacks that BluetoothReconnector uses to report reconnect progress and results.
 */
package com.elnotra.dev;

public interface ReconnectListener {
    void onConnectResult(boolean connected);

    void onBluetoothDisabled();

    void onReconnecting();
}
