/*
 * Listens for Bluetooth adapter state broadcasts on behalf of one BluetoothReconnector. When
 * Bluetooth turns on, it starts a reconnect if the owner's reconnecting flag is set.
 */
package com.elnotra.dev;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Retries a reconnect that waited for Bluetooth once Bluetooth is switched on.
 */
class StateChangeReceiver extends BroadcastReceiver {

    /**
     * The reconnector whose reconnecting flag gates the retry and whose reconnect is called.
     */
    final BluetoothReconnector owner;

    StateChangeReceiver(BluetoothReconnector owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the state extra yields ERROR, which never equals STATE_ON, so it is
        // ignored.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        // Other states, such as turning on or off, are ignored. A retry also needs the owner to
        // still be waiting.
        if (state == BluetoothAdapter.STATE_ON && owner.reconnecting) {
            owner.reconnect();
        }
    }
}
