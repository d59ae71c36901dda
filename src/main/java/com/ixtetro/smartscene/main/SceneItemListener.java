/*
 * Callbacks a scene list row raises: taps on a scene or its icon, the add cell, a long press that
 * starts editing, and selecting or deselecting a row while editing.
 */
package com.ixtetro.smartscene.main;

import com.ixtetro.smartscene.model.SmartScene;
import com.ixtetro.smartscene.model.SmartSceneState;

interface SceneItemListener {

    void onSceneClick(SmartScene scene);

    void onItemClick(SmartSceneState item);

    void onAddClick();

    void onEditStart();

    void onItemSelect(SmartSceneState sceneItem);

    void onItemDeselect(SmartSceneState sceneItem);
}
