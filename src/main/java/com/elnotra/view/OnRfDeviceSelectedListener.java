/*
 * Public callback that receives the RfDevice that was selected.
 */
package com.elnotra.view;

import com.elnotra.rfdevice.RfDevice;

public interface OnRfDeviceSelectedListener {
    void onRfDeviceSelected(RfDevice rfDevice);
}
