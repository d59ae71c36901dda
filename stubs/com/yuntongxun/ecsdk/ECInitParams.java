/*
 * Stand-in for the Yuntongxun (Cloopen) IM SDK's public API (com.yuntongxun.ecsdk, not on Maven
 * Central; its engine is a native library): chat within this process (see ECDevice).
 */
package com.yuntongxun.ecsdk;

import java.util.HashMap;
import java.util.Map;

public class ECInitParams {

    public enum LoginMode {
        AUTO, FORCE_LOGIN
    }

    private final Map<String, Object> params = new HashMap<String, Object>();

    public static ECInitParams createParams() {
        return new ECInitParams();
    }

    public Map<String, Object> getInitParams() {
        return params;
    }

    public void reset() {
        params.clear();
    }

    public void setUserid(String userid) {
        params.put("userid", userid);
    }

    public void setAppKey(String appKey) {
        params.put("appKey", appKey);
    }

    public void setToken(String token) {
        params.put("token", token);
    }

    public void setMode(LoginMode mode) {
        params.put("mode", mode);
    }

    public void setOnChatReceiveListener(OnChatReceiveListener listener) {
        params.put("chatReceiveListener", listener);
    }

    public void setOnDeviceConnectListener(ECDevice.OnECDeviceConnectListener listener) {
        params.put("deviceConnectListener", listener);
    }

    /** Whether the user id, app key and token are all set. */
    public boolean validate() {
        for (String key : new String[]{"userid", "appKey", "token"}) {
            Object value = params.get(key);
            if (value == null || value.toString().isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
