/*
 * Receives SceneRequest.deleteScene's outcome as a single integer error code.
 */
package com.ixtetro.net.request;

public interface DeleteSceneCallback {
    void onDeleteSceneResult(int errCode);
}
