/*
 * Callback receiving one boolean through onSwitchState, with no return value.
 */
package com.ixtetro.wifi.plug;

public interface SwitchStateListener {
    void onSwitchState(boolean on);
}
