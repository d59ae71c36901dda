/*
 * Screen callbacks for scene editing: progress show and hide, save outcome, per-condition changes,
 * task display, whole-scene display, and the name and description fields.
 */
package com.ixtetro.smartscene.addscene;

import com.ixtetro.smartscene.model.SceneCondition;
import com.ixtetro.smartscene.model.SceneTask;
import com.ixtetro.smartscene.model.SmartScene;

import java.util.List;

/**
 * Display hooks for the scene screen. Conditions can be added, updated and removed, while tasks
 * only have add and show calls here.
 */
public interface SceneEditView
{

    void showProgress();

    void hideProgress();

    void refreshView();

    /**
     * showTask takes one task, while showTasks replaces the shown list.
     */
    void showTask(SceneTask task);

    /**
     * Both save callbacks take no message, unlike AddSceneView.onOperationFailed.
     */
    void showSaveSuccess();

    void showSaveFailed();

    /**
     * Conditions get update, remove and add; tasks have only addTask, showTask and showTasks.
     */
    void updateCondition(SceneCondition condition);

    void removeCondition(SceneCondition condition);

    void addCondition(SceneCondition condition);

    void addTask(SceneTask task);

    void back();

    void showTasks(List<SceneTask> tasks);

    void showSmartScene(SmartScene smartScene);

    void setSaveEnabled(boolean enabled);

    void updateScene(SmartScene smartScene);

    void saveScene(SmartScene smartScene);

    void setSceneName(String name);

    void setSceneDesc(String desc);
}
