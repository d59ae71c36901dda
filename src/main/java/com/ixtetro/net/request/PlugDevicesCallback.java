package com.ixtetro.net.request;

import com.ixtetro.plug.bean.PlugRfDevice;

import java.util.List;

public interface PlugDevicesCallback {
    void onRfDevicesLoaded(int errCode, List<PlugRfDevice> devices);
}
