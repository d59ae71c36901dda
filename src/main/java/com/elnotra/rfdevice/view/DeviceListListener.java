/*
 * Callbacks that show a list of RfDevice entries and show or hide a loading state.
 */
package com.elnotra.rfdevice.view;

import com.elnotra.rfdevice.RfDevice;

import java.util.List;

public interface DeviceListListener {
    void showDeviceList(List<RfDevice> deviceList);

    void showDeviceLoading();
    void hideDeviceLoading();
}
