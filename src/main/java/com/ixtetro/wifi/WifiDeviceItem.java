/*
 * Describes a listable Wi-Fi device by name, description, icon resource and device type. It also
 * records whether the device is already added, the underlying device object and an
 * AddDeviceClickListener. Equality compares only desc, so two items with equal descriptions count
 * as the same item whatever their other fields hold.
 */
package com.ixtetro.wifi;

import com.ixtetro.common.IJsonable;

public class WifiDeviceItem implements IJsonable {
    public static final int WIFI_DEV_TYPE_OTT = 1;
    public static final int WIFI_DEV_TYPE_PLUG = 0;
    public static final int WIFI_DEV_TYPE_PLUG_MB = 3;
    public static final int WIFI_DEV_TYPE_UBANG = 2;
    boolean isAdded;
    /**
     * Held as a plain Object, so callers of getRawDevice must cast it themselves.
     */
    Object rawDevice;
    AddDeviceClickListener addDeviceClickListener;
    /**
     * Stays 0, the value of WIFI_DEV_TYPE_PLUG, when the no-argument constructor is used.
     */
    int deviceType = 0;

    String name;
    String desc;
    int icon;

    public WifiDeviceItem() {
    }

    public WifiDeviceItem(String name, String desc, int icon, int deviceType, AddDeviceClickListener addDeviceClickListener) {
        this.name = name;
        this.desc = desc;
        this.icon = icon;
        this.deviceType = deviceType;
        this.addDeviceClickListener = addDeviceClickListener;
    }

    @Override
    public boolean equals(Object o) {
        // Rejects null and objects of other types before the cast.
        if (!(o instanceof WifiDeviceItem)) {
            return false;
        }

        WifiDeviceItem item = (WifiDeviceItem)o;


        // A null desc on this item throws NullPointerException; a null desc on the other item
        // gives false.
        return desc.equals(item.getDesc());
    }

    public AddDeviceClickListener getAddDeviceClickListener() {
        return this.addDeviceClickListener;
    }

    public String getDesc() {
        return this.desc;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public int getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public Object getRawDevice() {
        return this.rawDevice;
    }

    public boolean isAdded() {
        return this.isAdded;
    }

    public void setAddDeviceClickListener(AddDeviceClickListener addDeviceClickListener) {
        this.addDeviceClickListener = addDeviceClickListener;
    }

    public void setAdded(boolean added) {
        this.isAdded = added;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRawDevice(Object rawDevice) {
        this.rawDevice = rawDevice;
    }
}
