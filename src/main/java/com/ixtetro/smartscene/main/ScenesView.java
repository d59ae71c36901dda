/*
 * Screen operations the presenter calls: navigating to add, open or create scenes, showing the
 * full and favourite lists, updating edit mode and the bottom bar, showing messages and sync
 * results, and refreshing rows after their state changes in place.
 */
package com.ixtetro.smartscene.main;

import com.ixtetro.smartscene.model.SmartScene;
import com.ixtetro.smartscene.model.SmartSceneState;

import java.util.List;

public interface ScenesView {

    void showNoPlugTip();

    void goToAddScene();

    void showSyncFailed();

    void onSyncSuccess();

    void goBack();

    void openNewScene(SmartScene scene);

    void showScenes(List<SmartSceneState> scenes);

    void showSelectedScenes(List<SmartSceneState> selectedScenes);

    void onEditModeChanged(boolean editing);

    void showMessage(String message);

    void updateBottomBar(boolean editing, boolean hasSelectedScene);

    void showMessageRes(int messageRes);

    void openScene(SmartScene scene);

    void refreshState();
}
