/*
 * Describes one scheduled task: an id, an enable flag, a time value at, a repeat cycle, a list of
 * weekday times and the raw command bytes to run. Identity depends on the task id alone. Two
 * instances with the same taskId compare equal even when their schedules or commands differ, so
 * List lookups such as contains or indexOf find a task by its id.
 */
package com.ixtetro.command.model;

import com.ixtetro.family.common.IJsonable;

import java.util.List;

public class TimerCommand implements IJsonable {

    String taskId;

    int enable;

    long at;

    TimerCycle timerType;

    List<Long> weekAt;

    byte[] cmd;

    public TimerCommand() {

    }

    public TimerCommand(String taskId, int enable, long at, byte[] cmd) {
        this.taskId = taskId;
        this.enable = enable;
        this.at = at;
        this.cmd = cmd;
    }

    /**
     * Returns false whenever the other object's task id is null, so an instance with a null taskId
     * is not equal even to itself.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null)
            return false;

        if (object instanceof TimerCommand) {
            if (((TimerCommand) object).getTaskId() != null && ((TimerCommand) object).getTaskId().equals(taskId)) {
                return true;
            }
        }
        return false;
    }

    public long getAt() {
        return at;
    }

    public byte[] getCmd() {
        return cmd;
    }

    public int getEnable() {
        return enable;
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

    public void setCmd(byte[] cmd) {
        this.cmd = cmd;
    }

    public void setEnable(int enable) {
        this.enable = enable;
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
