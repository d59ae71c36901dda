/*
 * Data holder grouping a list of DeviceDefence entries under one integer type. The list is stored
 * and returned as the same reference, with no copy made.
 */
package com.ixtetro.smartscene.model;

import com.ixtetro.IJsonable;

import java.util.List;

public class DefenceGroup implements IJsonable {

    private List<DeviceDefence> deviceDefences;
    private int type;

    public List<DeviceDefence> getDeviceDefences() {
        return deviceDefences;
    }

    public int getType() {
        return type;
    }

    public void setDeviceDefences(List<DeviceDefence> deviceDefences) {
        this.deviceDefences = deviceDefences;
    }

    public void setType(int type) {
        this.type = type;
    }
}
