/*
 * Callback receiving a single boolean through onPlugEnabled, with no return value.
 */
package com.ixtetro.wifi.plug;

public interface PlugEnableListener {
    void onPlugEnabled(boolean enabled);
}
