/*
 * Groups a plug's timer tasks and periodic tasks as two untyped lists under the keys timerTasks
 * and periodicTasks; WifiPlug holds one in its task field.
 */
package com.ixtetro.wifi.plug;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.List;

public class WifiPlugTasks implements IJsonable {
    @JSONField(name = "timerTasks")
    List<Object> timerTasks;


    @JSONField(name = "periodicTasks")
    List<Object> periodicTasks;

    public List<Object> getTimerTasks() {
        return timerTasks;
    }

    public void setTimerTasks(List<Object> timerTasks) {
        this.timerTasks = timerTasks;
    }

    public List<Object> getPeriodicTasks() {
        return periodicTasks;
    }

    public void setPeriodicTasks(List<Object> periodicTasks) {
        this.periodicTasks = periodicTasks;
    }
}
