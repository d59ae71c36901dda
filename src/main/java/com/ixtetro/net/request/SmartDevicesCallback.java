/*
 * Delivers the error code, the device list and the family list in a single call, so both lists
 * arrive together.
 */
package com.ixtetro.net.request;

import com.ixtetro.family.model.Family;
import com.ixtetro.plug.bean.PlugDeviceInfo;
import java.util.List;

/**
 * A user's smart devices and the families they belong to.
 */
public interface SmartDevicesCallback {
    void onSmartDevicesLoaded(int errCode, List<PlugDeviceInfo> devices, List<Family> families);
}
