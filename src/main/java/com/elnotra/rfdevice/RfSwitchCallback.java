/*
 * Reports a power query: code 0 with the on state, or 1 with false.
 */
package com.elnotra.rfdevice;

public interface RfSwitchCallback {

    void onPowerResult(int resultCode, boolean power);

}
