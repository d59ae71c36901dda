/*
 * Single-method listener that reports only the scene delete's error code.
 */
package com.ixtetro.net.request;

/**
 * Result of deleting a scene.
 */
public interface SceneDeleteCallback {
    void onDeleted(int errCode);
}
