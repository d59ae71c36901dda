/*
 * Callback for a plug's name change; UbangMainActivity implements it to retitle its header.
 */
package com.ixtetro.ubang.main;

import com.ixtetro.wifi.plug.WifiPlug;

public interface PlugNameListener {
    void onPlugNameChanged(WifiPlug wifiPlug);
}
