/*
 * Bean grouping a device token, a host token and a remote id. Each field carries a fastjson
 * JSONField annotation whose name equals the field name, so the JSON keys are exactly
 * device_token, host_token and remote_id.
 */
package com.ixtetro.plug.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class PlugBinding implements IJsonable {

    @JSONField(name = "device_token")
    String device_token;

    @JSONField(name = "host_token")
    String host_token;

    @JSONField(name = "remote_id")
    String remote_id;

    public String getDevice_token() {
        return device_token;
    }

    public String getHost_token() {
        return host_token;
    }

    public String getRemote_id() {
        return remote_id;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setHost_token(String host_token) {
        this.host_token = host_token;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }
}
