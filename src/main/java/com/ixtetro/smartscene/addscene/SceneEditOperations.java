/*
 * Scene editing operations keyed by SceneTask objects, with a delete-mode switch, an Intent result
 * hook and an EventBus handler.
 */
package com.ixtetro.smartscene.addscene;

import android.content.Intent;

import com.elnotra.app.Event;
import com.ixtetro.smartscene.model.SceneTask;
import com.ixtetro.smartscene.model.SmartScene;

/**
 * Scene editing operations. setSceneInfo sets name, description and extra together, while setName
 * changes only the name.
 */
public interface SceneEditOperations
{

    void addCondition();

    void addTask();

    void save();

    void delete();

    void back();

    /**
     * Task actions take the SceneTask itself rather than a list position.
     */
    void removeTask(SceneTask task);

    void setDeleteMode(boolean deleteMode);

    void openTask(SceneTask task);

    void editTask(SceneTask task);

    void setScene(SmartScene smartScene);

    void handleResult(Intent data);

    void setSceneInfo(String name, String desc, String extra);

    /**
     * greenrobot EventBus calls methods of this name on the main thread for a registered
     * subscriber.
     */
    void onEventMainThread(Event event);

    void setName(String name);
}
