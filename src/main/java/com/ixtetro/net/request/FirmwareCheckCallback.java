/*
 * Listener receiving an error code and a PlugFirmwareInfo from a check.
 */
package com.ixtetro.net.request;

import com.ixtetro.plug.bean.PlugFirmwareInfo;

public interface FirmwareCheckCallback {
    void onFirmwareChecked(int errCode, PlugFirmwareInfo firmwareInfo);
}
