/*
 * Listener receiving an error code with a device's mac, name, version and type.
 */
package com.ixtetro.net.request;

public interface DeviceInfoCallback {
    void onDeviceInfoResult(int errCode, String mac, String name, String version, int type);
}
