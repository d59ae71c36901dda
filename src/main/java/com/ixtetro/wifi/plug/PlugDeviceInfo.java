/*
 * Bean holding one plug's token, Wi-Fi name, numeric device type, code and remote id, with plain
 * getters and setters and no checks. The accessors follow the underscored field names, such as
 * getDevice_token. The four string fields stay null until they are set, and device_type defaults
 * to 0.
 */
package com.ixtetro.wifi.plug;

import com.ixtetro.common.IJsonable;

public class PlugDeviceInfo implements IJsonable {
    private String device_token;
    private String wifi_name;
    private int device_type;
    private String code;
    private String remote_id;

    public String getCode() {
        return code;
    }

    public String getDevice_token() {
        return device_token;
    }

    public int getDevice_type() {
        return device_type;
    }

    public String getRemote_id() {
        return remote_id;
    }

    public String getWifi_name() {
        return wifi_name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    public void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }
}
