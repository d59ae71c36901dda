/*
 * Delivers the error code together with the list of authorised plug devices in one call.
 */
package com.ixtetro.net.request;

import com.ixtetro.plug.bean.PlugDeviceInfo;
import java.util.List;

/**
 * The devices a user is authorised for.
 */
public interface AuthenedDevicesCallback {
    void onAuthenedDevicesLoaded(int errCode, List<PlugDeviceInfo> devices);
}
