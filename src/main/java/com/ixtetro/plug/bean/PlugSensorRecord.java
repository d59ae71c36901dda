/*
 * Maps one sensor reading from JSON: the device it came from by token, a type code, a value and a
 * timestamp parsed into a Date, all read or set through plain accessors.
 */
package com.ixtetro.plug.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.Date;

/*
 * 远程插座记录数据结构。
 */
public class PlugSensorRecord implements IJsonable {

    /**
     * Fields are package-private, so classes in this package can bypass the accessors.
     */
    @JSONField(name = "device_token")
    String device_token;

    @JSONField(name = "value")
    int value;

    @JSONField(name = "type")
    int type;

    /**
     * The wire key is "at"; renaming the field keeps the format, but changing the annotation does
     * not.
     */
    @JSONField(name = "at")
    Date at;

    /**
     * Returns the stored Date itself, so a caller that changes it also changes this record.
     */
    public Date getAt() {
        return at;
    }

    public String getDevice_token() {
        return device_token;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    /**
     * Stores the caller's Date reference, so later changes to that Date show up here.
     */
    public void setAt(Date at) {
        this.at = at;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
