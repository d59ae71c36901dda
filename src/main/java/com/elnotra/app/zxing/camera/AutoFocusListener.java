/*
 * Relays a camera auto-focus result to a Handler. ZxingHelper.requestAutoFocus arms it before
 * calling autoFocus, and stopPreview disarms it with a null handler.
 */
package com.elnotra.app.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AutoFocusListener implements Camera.AutoFocusCallback {
    private static final String TAG = AutoFocusListener.class
            .getSimpleName();

    private Handler            handler;

    private int                messageId;

    void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.messageId = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message message = handler.obtainMessage(messageId, success);
            // The message carries the Boolean success flag and is sent after 1500 ms.
            handler.sendMessageDelayed(message, 1500L);
            // Clearing the handler makes each arming deliver one message; later callbacks are only
            // logged.
            handler = null;
        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }
    }

}
