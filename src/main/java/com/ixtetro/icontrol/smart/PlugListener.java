package com.ixtetro.icontrol.smart;

import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.DeviceOwnerItem;

/**
 * Taps on a device row: its remote area, refresh, title, power and USB toggles.
 */
interface PlugListener {
    void onRemoteClicked(DeviceOwnerItem plug);

    void onRefreshClicked(DeviceOwnerItem plug);

    void onGroupTitleClicked(ClientGroup group);

    void onPlugTitleClicked(WifiPlug wifiPlug);

    void onHubTitleClicked(WifiPlug wifiPlug);

    void onPowerClicked(WifiPlug wifiPlug);

    void onUsbClicked(WifiPlug wifiPlug);
}
