/*
 * Listener for SceneRequest.startScene, given 10000 on success or an error code.
 */
package com.ixtetro.net.request;

public interface SceneRunCallback {
    void onStartSceneResult(int errCode);
}
