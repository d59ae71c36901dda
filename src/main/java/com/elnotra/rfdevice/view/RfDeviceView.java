package com.elnotra.rfdevice.view;

import com.elnotra.view.fragment.ConnectStatus;
import com.ixtetro.wifi.plug.WifiPlug;

/**
 * The hub's control page (IxtetroUBangControlFragment). showRemoteSelectDialog takes a raw Class
 * alongside the WifiPlug: the screen to open once a remote is bound, or null. Each open method
 * takes the plug's token.
 */
public interface RfDeviceView {
    void updateConnectStatus(ConnectStatus status, WifiPlug wifiPlug);
    void showRemoteSelectDialog(WifiPlug wifiPlug, Class type);

    void openTimerTask(String id);
    void openSocketSleep(String id);
    void openTemp(String id);
    void openShare(String id);
    void openAddRfDevice(String id);

    void finish();
}
