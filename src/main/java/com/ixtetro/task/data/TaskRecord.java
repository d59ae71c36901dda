/*
 * Pairs a gold amount and brief text with a task id, a user id and a timestamp, all held as
 * mutable fields with plain accessors.
 */
package com.ixtetro.task.data;

import com.ixtetro.common.IJsonable;

import java.util.Date;

public class TaskRecord implements IJsonable
{

    int gold;

    String brief;

    /**
     * The task id is an int while user_id is a long, so the two ids have different ranges.
     */
    int task_id;

    Date time;

    long user_id;

    public String getBrief() {
        return brief;
    }

    public int getGold() {
        return gold;
    }

    public int getTask_id() {
        return task_id;
    }

    public Date getTime() {
        return time;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    /**
     * Keeps the caller's Date reference and does not copy it.
     */
    public void setTime(Date time) {
        this.time = time;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
