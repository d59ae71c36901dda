/*
 * Reports the save's error code together with the scene id in one call.
 */
package com.ixtetro.net.request;

/**
 * Result of saving a scene, with the scene's id.
 */
public interface SceneSaveCallback {
    void onSaved(int errCode, long id);
}
