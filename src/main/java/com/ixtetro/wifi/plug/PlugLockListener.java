/*
 * Callback receiving a single boolean lock state through onLockChanged.
 */
package com.ixtetro.wifi.plug;

public interface PlugLockListener {
    void onLockChanged(boolean locked);
}
