/*
 * Mutable record describing a remote device: name, owner name, token, raw byte address and three
 * integer codes, plus an isFirst flag. It can be created empty and filled through setters, or
 * filled in one call through the full constructor.
 */
package com.ixtetro.smartscene.model;

import com.ixtetro.common.IJsonable;

public class RemoteDeviceInfo implements IJsonable {

    String name;
    String ownerName;
    String token;
    /**
     * The array is stored and returned by reference in the constructor, getter and setter, so a
     * change to it by any holder shows up everywhere.
     */
    byte[] address;

    int type;
    int state;
    int deviceType;
    /**
     * Stays false when the no-argument constructor is used; its accessor pair is isFirst and
     * setFirst.
     */
    boolean isFirst = false;

    public RemoteDeviceInfo() {
    }

    /**
     * The arguments run name, type, ownerName, token, address, state, deviceType, isFirst, unlike
     * the field order. Swapping type, state or deviceType still compiles because all three are
     * int.
     */
    public RemoteDeviceInfo(String name, int type, String ownerName, String token, byte[] address, int state, int deviceType, boolean isFirst) {
        this.name = name;
        this.type = type;
        this.ownerName = ownerName;
        this.token = token;
        this.address = address;
        this.state = state;
        this.deviceType = deviceType;
        this.isFirst = isFirst;
    }

    public byte[] getAddress() {
        return address;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getName() {
        return name;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getState() {
        return state;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setAddress(byte[] address) {
        this.address = address;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }


}
