/*
 * Holds a plug's identity and firmware details as fastjson maps them from JSON, each field bound
 * to its wire key by @JSONField and exposed through plain accessors.
 */
package com.ixtetro.plug.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * What a plug answers to the info query (1214): its name, addresses, serial number and firmware.
 */
public class PlugInfo implements IJsonable {

    /**
     * The annotation names fix the JSON keys, so renaming a field keeps the format only while its
     * annotation stays.
     */
    @JSONField(name = "name")
    String name;

    @JSONField(name = "mac")
    String mac;

    @JSONField(name = "ip")
    String ip;

    @JSONField(name = "sn")
    String sn;

    @JSONField(name = "version")
    String version;

    /**
     * A key missing from the JSON leaves its field at the Java default, so an absent sub_type
     * reads as 0 and an absent string as null.
     */
    @JSONField(name = "sub_type")
    int sub_type;

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }

    public String getSn() {
        return sn;
    }

    public String getVersion() {
        return version;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }
}
