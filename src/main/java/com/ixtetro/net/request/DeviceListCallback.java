/*
 * Listener receiving an error code and a list of PlugDeviceInfo.
 */
package com.ixtetro.net.request;

import com.ixtetro.plug.bean.PlugDeviceInfo;

import java.util.List;

public interface DeviceListCallback {
    void onDeviceListResult(int errCode, List<PlugDeviceInfo> deviceInfos);
}
