/*
 * One action of a smart scene: which device and driver to address, which command and payload to
 * send, after what delay, and descriptive text. Fields default to 0 or null. scene_id links the
 * task back to the SmartScene whose tasks list holds it.
 */
package com.ixtetro.smartscene.model;

import com.ixtetro.IJsonable;

public class SceneTask implements IJsonable {

    private int appliance_type;
    private int cmd;
    /**
     * Typed as Object, so any payload can be stored here; readers must check or cast it to the
     * shape the command expects.
     */
    private Object data;
    /**
     * A long; no unit or range is enforced here.
     */
    private long delay;
    private String desc;
    private String device;
    private int device_type;
    private String driver;
    private int driver_type;
    /**
     * Like scene_id this is a long, unlike the int type codes around it.
     */
    private long mark;
    private String remarks;
    private String remote_id;
    private long scene_id;

    public int getAppliance_type() {
        return appliance_type;
    }

    public int getCmd() {
        return cmd;
    }

    public Object getData() {
        return data;
    }

    public long getDelay() {
        return delay;
    }

    public String getDesc() {
        return desc;
    }

    public String getDevice() {
        return device;
    }

    public int getDevice_type() {
        return device_type;
    }

    public String getDriver() {
        return driver;
    }

    public int getDriver_type() {
        return driver_type;
    }

    public long getMark() {
        return mark;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRemote_id() {
        return remote_id;
    }

    public long getScene_id() {
        return scene_id;
    }

    public void setAppliance_type(int appliance_type) {
        this.appliance_type = appliance_type;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setDriver_type(int driver_type) {
        this.driver_type = driver_type;
    }

    public void setMark(long mark) {
        this.mark = mark;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    public void setScene_id(long scene_id) {
        this.scene_id = scene_id;
    }

}
