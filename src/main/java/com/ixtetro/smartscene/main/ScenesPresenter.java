/*
 * Presenter contract for the scenes screen, implemented by ScenesPresenterImpl. It runs a scene,
 * loads and syncs the list, drives edit mode and the favourites selection, and reacts to events by
 * their id.
 */
package com.ixtetro.smartscene.main;

import com.elnotra.app.Event;
import com.ixtetro.smartscene.model.SmartScene;
import com.ixtetro.smartscene.model.SmartSceneState;

public interface ScenesPresenter {

    void runScene(SmartSceneState sceneItem);

    void loadScenes();

    void onAddScene();

    void onEditDone();

    void onEditCancel();

    void selectScene(SmartSceneState sceneItem);

    void unselectScene(SmartSceneState sceneItem);

    void setEditing(boolean editing);

    void onEventMainThread(Event event);

    void editScene(SmartScene scene);
}
