/*
 * Listener for SceneRequest.getScenes: an error code plus the scene list, null on failure.
 */
package com.ixtetro.net.request;

import com.ixtetro.smartscene.model.SmartScene;

import java.util.List;

public interface SceneListCallback {
    void onGetScenesResult(int errCode, List<SmartScene> sceneList);
}
