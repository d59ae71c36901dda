/*
 * Maps one stream entry in JSON, with each field bound to its key by @JSONField and read or set
 * through plain accessors.
 */
package com.ixtetro.plug.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * One data point of a plug's streams (heartbeat and sensor data): stream id, value, time in seconds.
 */
public class PlugRecord implements IJsonable {

    @JSONField(name = "id")
    int id;

    @JSONField(name = "value")
    int value;

    /**
     * Kept as a long count of seconds, unlike PlugSensorRecord, whose at is a Date.
     */
    @JSONField(name = "at")
    long at;

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }

    public long getAt() {
        return at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setAt(long at) {
        this.at = at;
    }
}
