/*
 * Holds one task entry, with its id, brief text, gold amount, remarks, done flag and a nested
 * TaskInfo, for JSON mapping through fastjson.
 */
package com.ixtetro.task.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

public class TaskItem implements IJsonable
{
    @JSONField(name = "id")
    int id;

    @JSONField(name = "brief")
    String brief;

    @JSONField(name = "gold")
    int gold;

    @JSONField(name = "remarks")
    String remarks;

    @JSONField(name = "done")
    boolean done;

    /**
     * Serialized as a nested object under the taskInfo key; it stays null until setTaskInfo is
     * called.
     */
    @JSONField(name = "taskInfo")
    TaskInfo taskInfo;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    /**
     * Boolean getter named in the is-prefix style, which bean-style serializers map to the done
     * property.
     */
    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
