package com.ixtetro.wifi.plug;

import com.elnotra.app.Event;

/**
 * Called with the socket's power state.
 */
public interface SocketPowerListener {
    void onPowerState(boolean powerState);

    /** A remote query's result event; it carries no power state, which PlugConfigTask reports. */
    default void onOperateResult(Event event) {
    }
}
