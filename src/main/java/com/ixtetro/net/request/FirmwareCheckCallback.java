package com.ixtetro.net.request;

import com.ixtetro.plug.bean.PlugFirmwareInfo;

public interface FirmwareCheckCallback {
    void onInfoResult(int errCode, PlugFirmwareInfo firmwareInfo);
}
