/*
 * Listener receiving an error code and a list of PlugCode devices.
 */
package com.ixtetro.net.request;

import com.ixtetro.plug.bean.PlugCode;

import java.util.List;

public interface PlugDevicesCallback {
    void onRfDevicesLoaded(int errCode, List<PlugCode> devices);
}
