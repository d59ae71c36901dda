/*
 * Data holder pairing a device identifier string with an integer defence value, as one entry in a
 * DefenceGroup's list.
 */
package com.ixtetro.smartscene.model;

import com.ixtetro.IJsonable;

public class DeviceDefence implements IJsonable {

    private int defence;
    private String device;

    public int getDefence() {
        return defence;
    }

    public String getDevice() {
        return device;
    }

    public void setDefence(int defence) {
        this.defence = defence;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
