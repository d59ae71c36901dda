/*
 * Carries one control command as a JSON-serializable value: an id, two integer type codes and a
 * payload of any type. The fastjson JSONField annotations map the fields to the short keys cid,
 * ttp, ctp and obj. Renaming a Java field therefore leaves the produced JSON unchanged, while
 * editing a name attribute changes the keys that are written and read.
 */
package com.ixtetro.command.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.family.common.IJsonable;

public class ControlCommand implements IJsonable {


    @JSONField(name = "cid")
    String commandId;

    @JSONField(name = "ttp")
    int taskType;

    @JSONField(name = "ctp")
    int commandType;

    @JSONField(name = "obj")
    Object taskObj;

    /**
     * fastjson needs this no-argument constructor to create an instance before it fills the
     * fields.
     */
    public ControlCommand() {

    }

    public ControlCommand(String commandId, int taskType, int commandType, Object taskObj) {
        this.commandId = commandId;
        this.taskType = taskType;
        this.commandType = commandType;
        this.taskObj = taskObj;
    }

    public String getCommandId() {
        return commandId;
    }

    public int getCommandType() {
        return commandType;
    }

    public Object getTaskObj() {
        return taskObj;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setCommandId(String commandId) {
        this.commandId = commandId;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    public void setTaskObj(Object taskObj) {
        this.taskObj = taskObj;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
