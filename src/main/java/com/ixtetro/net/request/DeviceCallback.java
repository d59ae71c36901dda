/*
 * Listener receiving an error code and a single PlugHostDevice result.
 */
package com.ixtetro.net.request;

import com.ixtetro.plug.bean.PlugHostDevice;

public interface DeviceCallback {
    void onDeviceResult(int errCode, PlugHostDevice device);
}
