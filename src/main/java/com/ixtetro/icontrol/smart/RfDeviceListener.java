package com.ixtetro.icontrol.smart;

import com.elnotra.rfdevice.RfDevice;
import com.ixtetro.wifi.plug.DeviceOwnerItem;

/**
 * Taps on a hub or family row's grid: its IR remote (tap or long press) and its RF devices.
 */
interface RfDeviceListener {
    void onIrRemoteClicked(DeviceOwnerItem deviceOwnerItem);

    void onIrRemoteLongClicked(DeviceOwnerItem deviceOwnerItem);

    void onRfDeviceClicked(RfDevice rfDevice);
}
