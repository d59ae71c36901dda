/*
 * Bridges the camera's preview callback to a Handler. setHandler arms it with a target and a
 * message id, and the next frame is posted as a message carrying the preview width, height and raw
 * bytes. After one delivery the handler is cleared, so every further frame needs another
 * setHandler call.
 */
package com.elnotra.app.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

/**
 * Hands each preview frame to the decoding handler as (width, height, data).
 */
final class PreviewCallbackHandler implements Camera.PreviewCallback {

    private static final String TAG = PreviewCallbackHandler.class.getSimpleName();

    private final CameraConfigurationManager configManager;
    private final boolean useOneShotPreviewCallback;
    private Handler handler;
    private int messageId;

    PreviewCallbackHandler(CameraConfigurationManager configManager, boolean useOneShotPreviewCallback) {
        this.configManager = configManager;
        this.useOneShotPreviewCallback = useOneShotPreviewCallback;
    }

    void setHandler(Handler handler, int messageId) {
        this.handler = handler;
        this.messageId = messageId;
    }

    /** Delivers one frame for each setHandler call. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.getCameraResolution();
        // When repeating callbacks are in use they are switched off here, so frames stop arriving
        // until the next request.
        if (!useOneShotPreviewCallback) {
            camera.setPreviewCallback(null);
        }
        // The width and height sent are the configured preview size, not values read from the
        // frame; with no size configured yet, the frame is dropped.
        if (handler != null && cameraResolution != null) {
            handler.obtainMessage(messageId, cameraResolution.x, cameraResolution.y, data).sendToTarget();
            // Clearing the handler makes a frame that arrives before the next setHandler only log.
            handler = null;
        } else {
            Log.d(TAG, "Got preview callback, but no handler for it");
        }
    }
}
