/*
 * Describes when a smart scene runs: an integer condition type plus the fields a condition may
 * use. These are an alarm time, a day value, a start and end time window, and an RF device given
 * by address, name, type and alarm type. scene_id ties the condition to its SmartScene. Every
 * field starts at null or 0 and is set one at a time through its setter.
 */
package com.ixtetro.smartscene.model;

import com.ixtetro.IJsonable;

import java.util.Date;

public class SceneCondition implements IJsonable {
    /**
     * The Date values are held and returned as the same mutable objects, so altering a returned
     * Date changes this condition.
     */
    private Date alarm_time;
    private int alarm_type;
    private int day;
    private Date end_time;
    private String rf_device_addr;
    private String rf_device_name;
    private int rf_device_type;
    /**
     * A long, matching the type of SmartScene's id.
     */
    private long scene_id;
    private Date start_time;
    private int type;

    public Date getAlarm_time() {
        return alarm_time;
    }

    public int getAlarm_type() {
        return alarm_type;
    }

    public int getDay() {
        return day;
    }

    public Date getEnd_time() {
        return end_time;
    }

    public String getRf_device_addr() {
        return rf_device_addr;
    }

    public String getRf_device_name() {
        return rf_device_name;
    }

    public int getRf_device_type() {
        return rf_device_type;
    }

    public long getScene_id() {
        return scene_id;
    }

    public Date getStart_time() {
        return start_time;
    }

    public int getType() {
        return type;
    }

    public void setAlarm_time(Date alarm_time) {
        this.alarm_time = alarm_time;
    }

    public void setAlarm_type(int alarm_type) {
        this.alarm_type = alarm_type;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setEnd_time(Date end_time) {
        this.end_time = end_time;
    }

    public void setRf_device_addr(String rf_device_addr) {
        this.rf_device_addr = rf_device_addr;
    }

    public void setRf_device_name(String rf_device_name) {
        this.rf_device_name = rf_device_name;
    }

    public void setRf_device_type(int rf_device_type) {
        this.rf_device_type = rf_device_type;
    }

    public void setScene_id(long scene_id) {
        this.scene_id = scene_id;
    }

    public void setStart_time(Date start_time) {
        this.start_time = start_time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
