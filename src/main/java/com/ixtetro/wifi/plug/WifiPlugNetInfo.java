/*
 * Carries the network a plug joins and where it sits (BSSID, SSID, password and MAC, plus city and
 * province) as fastjson properties with the same key names.
 */
package com.ixtetro.wifi.plug;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

public class WifiPlugNetInfo implements IJsonable {
    @JSONField(name = "bssid")
    String bssid;
    @JSONField(name = "city")
    String city;
    @JSONField(name = "mac")
    String mac = "";
    @JSONField(name = "ssid")
    String ssid = "";
    @JSONField(name = "pass")
    String pass = "";
    @JSONField(name = "province")
    String province;

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
