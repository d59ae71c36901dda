/*
 * Listener given an error code with PlugDeviceInfo and Family lists together in one call.
 */
package com.ixtetro.net.request;

import com.ixtetro.family.model.Family;
import com.ixtetro.plug.bean.PlugDeviceInfo;

import java.util.List;

public interface DeviceAndFamilyCallback {
    void onDeviceAndFamilyResult(int errCode, List<PlugDeviceInfo> deviceInfos,List<Family> families);
}
