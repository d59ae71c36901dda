/*
 * Bean describing a stored code entry: type, frequency, raw code bytes, device bytes, name,
 * picture string, time and sub-type. JSONField annotations fix the JSON keys, and some differ from
 * the Java field names, so renaming a field in Java does not change its key.
 */
package com.ixtetro.plug.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.Date;

public class PlugCode implements IJsonable {

    /**
     * Serialized under rf_device_type, not type, while getType and setType keep the Java name.
     */
    @JSONField(name = "rf_device_type")
    private int type;

    @JSONField(name = "freq")
    private int freq;

    @JSONField(name = "code")
    private byte[] code;

    /**
     * Serialized under rf_device. Both byte arrays are stored and returned by reference, so
     * callers share them with this object.
     */
    @JSONField(name = "rf_device")
    private byte[] device;

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "pic")
    private String pic;

    @JSONField(name = "time")
    private Date time;

    @JSONField(name = "sub_type")
    private int sub_type;

    public byte[] getCode() {
        return code;
    }

    public byte[] getDevice() {
        return device;
    }

    public int getFreq() {
        return freq;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getSub_type() {
        return sub_type;
    }

    public Date getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setCode(byte[] code) {
        this.code = code;
    }

    public void setDevice(byte[] device) {
        this.device = device;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
