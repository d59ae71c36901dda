package com.elnotra.rfdevice.view;

import com.elnotra.view.fragment.ConnectStatus;
import com.ixtetro.wifi.plug.WifiPlug;

/**
 * openPlugActivity takes a raw Class alongside the WifiPlug. Each show method takes a display
 * string.
 */
public interface RfDeviceView {
    void openPlugPage(ConnectStatus status, WifiPlug wifiPlug);
    void openPlugActivity(WifiPlug wifiPlug, Class type);

    void showPlugName(String name);
    void showPlugMac(String mac);
    void showPlugState(String state);
    void showPlugStatus(String status);
    void showPlugMessage(String message);

    void finish();
}
