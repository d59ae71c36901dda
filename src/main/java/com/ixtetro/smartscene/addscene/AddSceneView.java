/*
 * Callbacks a presenter uses to drive the add/edit scene screen: showing the scene, its condition
 * and tasks, progress and messages, opening editors, and reporting how a save or delete ended.
 * SmartSceneAddActivity closes itself on onOperationSuccess, onSceneDeleted and back.
 */
package com.ixtetro.smartscene.addscene;

import com.ixtetro.smartscene.model.SceneCondition;
import com.ixtetro.smartscene.model.SceneTask;
import com.ixtetro.smartscene.model.SmartScene;

import java.util.List;

/**
 * The add/edit scene screen, as its presenter drives it.
 */
public interface AddSceneView {

    void showScene(SmartScene scene);

    void showCondition(SceneCondition condition);

    void showTasks(List<SceneTask> tasks);

    void setSaveEnabled(boolean enabled);

    void showProgress();

    void showRemoteLoading();

    void showToast(String message);

    void showExitConfirmDialog();

    void openConditionEditor(SceneCondition condition);

    void openTaskEditor(SceneTask task);

    /**
     * In the activity this differs from openTaskEditor only by dismissing the progress dialog
     * first.
     */
    void openTaskRemote(SceneTask task);

    void onRfSensorMatched(SceneCondition condition);

    void onDevicesDetected();

    void onOperationSuccess();

    void onOperationFailed(String message);

    void onSceneDeleted(SmartScene scene);

    void addSceneToDesktop(SmartScene scene);

    void back();
}
