/*
 * Single-method callback receiving a WifiDeviceItem; each WifiDeviceItem can hold one.
 */
package com.ixtetro.wifi;

public interface AddDeviceClickListener {
    void onClick(WifiDeviceItem deviceItem);
}
