/*
 * Timer task as written to JSON: the @JSONField names are the short keys on the wire, so renaming
 * a Java field leaves the format as it is, but changing a name attribute alters it.
 */
package com.ixtetro.command.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.family.common.IJsonable;

import java.util.List;

public class InfraredTimerTask implements IJsonable {

    @JSONField(name = "tid")
    String taskId;

    @JSONField(name = "b")
    int enable;

    @JSONField(name = "at")
    long at;

    @JSONField(name = "tp")
    TimerCycle timerType;

    @JSONField(name = "wat")
    List<Long> weekAt;

    @JSONField(name = "list")
    List<InfraredCode> list;

    /**
     * Needed for JSON parsing, which fills in the fields afterwards.
     */
    public InfraredTimerTask() {

    }

    /**
     * Leaves timerType and weekAt null until their setters run.
     */
    public InfraredTimerTask(String taskId, int enable, long at, List<InfraredCode> list) {
        this.taskId = taskId;
        this.enable = enable;
        this.at = at;
        this.list = list;
    }

    @Override
    public boolean equals(Object object) {
        // Two tasks are equal when the other's taskId is non-null and equals this one's. The
        // remaining fields are not compared, and a task whose id is null equals no task.
        if (object == null)
            return false;

        if (object instanceof InfraredTimerTask) {
            if (((InfraredTimerTask) object).getTaskId() != null && ((InfraredTimerTask) object).getTaskId().equals(taskId)) {
                return true;
            }
        }
        return false;
    }

    public long getAt() {
        return at;
    }

    public int getEnable() {
        return enable;
    }

    public List<InfraredCode> getList() {
        return list;
    }

    public String getTaskId() {
        return taskId;
    }

    public TimerCycle getTimerType() {
        return timerType;
    }

    public List<Long> getWeekAt() {
        return weekAt;
    }

    public void setAt(long at) {
        this.at = at;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setList(List<InfraredCode> list) {
        this.list = list;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTimerType(TimerCycle timerType) {
        this.timerType = timerType;
    }

    public void setWeekAt(List<Long> weekAt) {
        this.weekAt = weekAt;
    }
}
