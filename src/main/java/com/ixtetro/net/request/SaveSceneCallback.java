/*
 * Listener given an error code and scene id; SceneRequest passes 0 on failure.
 */
package com.ixtetro.net.request;

public interface SaveSceneCallback {
    void onSaveSceneResult(int errCode, long sceneId);
}
