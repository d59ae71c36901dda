package com.ixtetro.wifi.plug;

/**
 * Called with the socket's power state.
 */
public interface SocketPowerListener {
    void onPowerState(boolean powerState);
}
