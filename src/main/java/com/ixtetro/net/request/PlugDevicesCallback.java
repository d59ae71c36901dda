package com.ixtetro.net.request;

import com.ixtetro.plug.bean.PlugCode;

import java.util.List;

public interface PlugDevicesCallback {
    void onDeviceDataListResult(int errCode, List<PlugCode> deviceDataList);
}
