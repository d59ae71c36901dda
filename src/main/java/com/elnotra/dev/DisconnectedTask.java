/*
 * The counterpart of ConnectedTask that reports false; the listener is read at run time, and when
 * it is null the result is dropped.
 */
package com.elnotra.dev;

/**
 * Reports a lost or failed connection to the reconnector's listener, on the main looper.
 */
class DisconnectedTask implements Runnable {

    final BluetoothReconnector owner;

    DisconnectedTask(BluetoothReconnector owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onConnectResult(false);
        }
    }
}
