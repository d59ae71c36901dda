package com.ixtetro.icontrol.smart;

import com.elnotra.rfdevice.RfDevice;
import com.ixtetro.wifi.plug.DeviceOwnerItem;

/**
 * Callbacks for plugs found or changed and for RF device updates.
 */
interface RfDeviceListener {
    void onPlugFound(DeviceOwnerItem deviceOwnerItem);

    void onPlugChanged(DeviceOwnerItem deviceOwnerItem);

    void onRfDeviceChanged(RfDevice rfDevice);
}
