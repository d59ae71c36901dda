/*
 * Posted as a Runnable; it reads the owner's listener only when it runs, so a listener cleared
 * before then gets no call.
 */
package com.elnotra.dev;

/**
 * Reports a successful reconnect to the reconnector's listener, on the main looper.
 */
class ConnectedTask implements Runnable {

    final BluetoothReconnector owner;

    ConnectedTask(BluetoothReconnector owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onConnectResult(true);
        }
    }
}
