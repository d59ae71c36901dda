/*
 * View calls that show RfDoorSensor entries, open three screens for a sensor address and refresh
 * the adapter.
 */
package com.elnotra.rfdevice.view;

import com.elnotra.rfdevice.RfDoorSensor;

import java.util.List;

public interface RfDoorDevicesView {

    void showDevices(List<RfDoorSensor> devices);

    void openSecurityEvents(String address);
    void openSecurityHistory(String address);
    void openScaleMain(String address);

    void notifyAdapterChanged();

}
