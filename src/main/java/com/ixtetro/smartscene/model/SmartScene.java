/*
 * A named smart scene: one SceneCondition that triggers it, an ordered list of SceneTask actions,
 * a defence control code, a notify flag, the id and the owning user's token. The condition and
 * task list are held by reference, so edits made through the getters change this scene.
 */
package com.ixtetro.smartscene.model;

import com.ixtetro.IJsonable;

import java.util.List;

public class SmartScene implements IJsonable {

    private SceneCondition condition;
    private int defence_control;
    private long id;
    private String name;
    private boolean notify;
    /**
     * Null until setTasks is called; the order given is kept.
     */
    private List<SceneTask> tasks;
    private String user_token;

    public SceneCondition getCondition() {
        return condition;
    }

    public int getDefence_control() {
        return defence_control;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SceneTask> getTasks() {
        return tasks;
    }

    public String getUser_token() {
        return user_token;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setCondition(SceneCondition condition) {
        this.condition = condition;
    }

    public void setDefence_control(int defence_control) {
        this.defence_control = defence_control;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public void setTasks(List<SceneTask> tasks) {
        this.tasks = tasks;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
