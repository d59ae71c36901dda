/*
 * Reports a switch turning on or off, and a reset.
 */
package com.elnotra.rfdevice.view;

public interface SwitchStateListener {

    void onSwitchStateChanged(boolean on);
    void onSwitchReset();
}
