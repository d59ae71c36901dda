/*
 * Bean for a timer entry: sequence id, enable flag, an int timer type alongside a TimerType enum,
 * a wkm byte, a PlugResponse action and a long at value. The int and enum type fields are
 * independent, and nothing here keeps timerType in step with type.getValue().
 */
package com.ixtetro.plug.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class PlugTimer implements IJsonable {

    @JSONField(name = "id_seq")
    int id_seq;

    @JSONField(name = "enable")
    int enable;

    @JSONField(name = "timerType")
    int timerType;

    @JSONField(name = "type")
    TimerType type;

    @JSONField(name = "wkm")
    byte wkm;

    @JSONField(name = "action")
    PlugResponse action;

    @JSONField(name = "at")
    long at;

    /**
     * Equality depends only on id_seq, so two timers with the same id_seq but different settings
     * compare equal, including in list lookups such as contains or remove.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof PlugTimer) && (((PlugTimer) o).getId_seq() == id_seq);
    }

    public PlugResponse getAction() {
        return action;
    }

    public long getAt() {
        return at;
    }

    public int getEnable() {
        return enable;
    }

    public int getId_seq() {
        return id_seq;
    }

    public int getTimerType() {
        return timerType;
    }

    public TimerType getType() {
        return type;
    }

    public byte getWkm() {
        return wkm;
    }

    public void setAction(PlugResponse action) {
        this.action = action;
    }

    public void setAt(long at) {
        this.at = at;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setId_seq(int id_seq) {
        this.id_seq = id_seq;
    }

    public void setTimerType(int timerType) {
        this.timerType = timerType;
    }

    public void setType(TimerType type) {
        this.type = type;
    }

    public void setWkm(byte wkm) {
        this.wkm = wkm;
    }
}
