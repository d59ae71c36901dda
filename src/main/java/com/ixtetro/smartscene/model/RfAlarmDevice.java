/*
 * Data holder for an RF device as used in alarms: an address string, a name, a device type code
 * and an alarm type code, with snake_case accessors.
 */
package com.ixtetro.smartscene.model;

import com.ixtetro.common.IJsonable;

public class RfAlarmDevice implements IJsonable {
    /**
     * alarm_type, rf_device_addr and rf_device_type share their names with fields of
     * SceneCondition, which also carries rf_device_name.
     */
    int alarm_type;
    String rf_device_addr;
    String name;
    int rf_device_type;

    public int getAlarm_type() {
        return alarm_type;
    }

    public String getName() {
        return name;
    }

    public String getRf_device_addr() {
        return rf_device_addr;
    }

    public int getRf_device_type() {
        return rf_device_type;
    }

    public void setAlarm_type(int alarm_type) {
        this.alarm_type = alarm_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRf_device_addr(String rf_device_addr) {
        this.rf_device_addr = rf_device_addr;
    }

    public void setRf_device_type(int rf_device_type) {
        this.rf_device_type = rf_device_type;
    }
}
