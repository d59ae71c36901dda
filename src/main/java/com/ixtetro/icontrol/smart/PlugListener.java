package com.ixtetro.icontrol.smart;

import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.DeviceOwnerItem;

/**
 * Callbacks for plug additions, removals, edits and group switches.
 */
interface PlugListener {
    void onPlugAdded(DeviceOwnerItem plug);

    void onPlugRemoved(DeviceOwnerItem plug);

    void onGroupChanged(ClientGroup group);

    void onPlugRenamed(WifiPlug wifiPlug);

    void onPlugStateChanged(WifiPlug wifiPlug);

    void onPlugUploaded(WifiPlug wifiPlug);

    void onPlugSynced(WifiPlug wifiPlug);
}
