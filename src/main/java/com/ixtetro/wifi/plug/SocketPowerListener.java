package com.ixtetro.wifi.plug;

import com.elnotra.app.Event;

/**
 * Called with the socket's power state.
 */
public interface SocketPowerListener {
    void onPowerState(boolean powerState);

    /** A query's result event: the power state reads as on only for EVENT_QUERY_SUCCESS. */
    default void onOperateResult(Event event) {
        onPowerState(event.getId() == PlugLogTags.EVENT_QUERY_SUCCESS);
    }
}
