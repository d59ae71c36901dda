/*
 * Callback that receives the RfDevice the user chose.
 */
package com.elnotra.view;

import com.elnotra.rfdevice.RfDevice;

interface OnRfDeviceChosenListener {
    void onRfDeviceChosen(RfDevice rfDevice);
}
