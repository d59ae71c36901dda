/*
 * Presenter operations in the order a session uses them: init from the launching intent, edits to
 * name, notify flag, condition and tasks, then save, desktop shortcut, delete or back.
 * onEventMainThread is the method name greenrobot EventBus calls on the main thread.
 */
package com.ixtetro.smartscene.addscene;

import android.content.Intent;

import com.elnotra.app.Event;
import com.ixtetro.smartscene.model.SceneTask;
import com.ixtetro.smartscene.model.SmartScene;

/**
 * What the add/edit scene screen asks of its presenter.
 */
public interface AddSceneContract {

    void init(Intent intent);

    void loadScene(SmartScene scene);

    void setName(String name);

    void setNotify(boolean notify);

    void openCondition();

    void openTaskEditor(SceneTask task);

    void onTaskClicked(SceneTask task);

    void deleteTask(SceneTask task);

    /**
     * Delay parts come as strings; the add screen always passes "0" for seconds.
     */
    void addDelay(String hour, String minute, String second);

    void saveScene();

    void saveToDesktop();

    void deleteScene();

    void back();

    void onEventMainThread(Event event);
}
