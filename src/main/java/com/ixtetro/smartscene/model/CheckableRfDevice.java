/*
 * Pairs a door sensor with a checked flag so that a selection list can track which sensors are
 * chosen. Only the flag has a setter.
 */
package com.ixtetro.smartscene.model;

import com.elnotra.rfdevice.RfDoorSensor;

public class CheckableRfDevice {

    RfDoorSensor rfDevice;
    boolean checked;

    public CheckableRfDevice(RfDoorSensor rfDevice, boolean checked) {
        this.rfDevice = rfDevice;
        this.checked = checked;
    }

    public RfDoorSensor getRfDevice() {
        return rfDevice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }



}
