/*
 * Static debug-log hooks for the moments the scanning camera is opened and closed; they keep no
 * state and change nothing.
 */
package com.elnotra.app.zxing.camera;

import android.util.Log;

/**
 * Logs when the scanning camera is taken and given back.
 */
final class CameraLifecycleHelper {

    private static final String TAG = CameraLifecycleHelper.class.getSimpleName();

    static void onCameraOpened() {
        Log.d(TAG, "camera opened");
    }

    static void onCameraClosed() {
        Log.d(TAG, "camera closed");
    }
}
