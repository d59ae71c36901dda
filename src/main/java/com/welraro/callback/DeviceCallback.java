/*
 * Parses the first response's JSON object into a PlugInfo, replaces the device name with a fixed
 * display name when it matches one of several patterns, and passes it to onDevice with code 0.
 * Empty input gives -1, a nonzero plug error code is passed through, and any exception (a failed
 * cast, a parse failure or a null name) gives 100.
 */
package com.welraro.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.plug.bean.PlugInfo;
import com.ixtetro.plug.bean.PlugResponse;
import com.ixtetro.plug.util.Language;

import java.util.List;

public abstract class DeviceCallback implements ResultCallback {

    @Override
    public void onResult(List<PlugResponse> responses) {
        try {
            if (responses == null || responses.size() == 0) {
                onDevice(-1, null);
            } else {
                PlugResponse response = responses.get(0);
                if (response.getErrorcode() == 0) {
                    PlugInfo info = JSON.parseObject(((JSONObject) response.getValue()).toJSONString(),
                            PlugInfo.class);
                    // This full-match test with a four-hex-digit suffix must come before the
                    // looser contains checks, because such names would also match the next branch.
                    // Only this branch depends on the locale.
                    if (info.getName().matches("TianJia_UStick_[0-9a-fA-F]{4}")) {
                        if (Language.fromLocale() == Language.SIMPLIFIED_CHINESE) {
                            info.setName("艾克米智能U棒");
                        } else {
                            info.setName("Acme-U");
                        }
                    } else if (info.getName().contains("TianJia")) {
                        info.setName("艾克米智能遥控插座");
                    } else if (info.getName().contains("TJMB")) {
                        info.setName("艾克米超级面板");
                    }
                    onDevice(0, info);
                } else {
                    onDevice(response.getErrorcode(), null);
                }
            }
        } catch (Exception e) {
            onDevice(100, null);
        }
    }

    public abstract void onDevice(int errorCode, PlugInfo info);
}
