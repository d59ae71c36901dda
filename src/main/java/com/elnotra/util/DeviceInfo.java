/*
 * Holds a device number, a ROM string and a time for JSON use through IJsonable. The JSONField
 * annotations fix the keys to device, rom and time, so renaming the fields leaves the JSON
 * unchanged.
 */
package com.elnotra.util;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.Date;

class DeviceInfo implements IJsonable {
    @JSONField(name = "device")
    int device;
    @JSONField(name = "rom")
    String rom;
    @JSONField(name = "time")
    Date time;

    public int getDevice() {
        return device;
    }

    public String getRom() {
        return rom;
    }

    public Date getTime() {
        return time;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setRom(String rom) {
        this.rom = rom;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
