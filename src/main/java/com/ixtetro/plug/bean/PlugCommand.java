/*
 * Bean for a command string sent with a device token, a user token and a time. JSONField
 * annotations keep the JSON keys equal to the field names. The Date is held by reference, so later
 * changes to the Date passed to setTime also show here.
 */
package com.ixtetro.plug.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.Date;

public class PlugCommand implements IJsonable {

    @JSONField(name = "device_token")
    private String device_token;

    @JSONField(name = "user_token")
    private String user_token;

    @JSONField(name = "cmd")
    private String cmd;

    @JSONField(name = "time")
    private Date time;

    public String getCmd() {
        return cmd;
    }

    public String getDevice_token() {
        return device_token;
    }

    public Date getTime() {
        return time;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
