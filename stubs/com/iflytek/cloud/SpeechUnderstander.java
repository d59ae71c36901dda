/*
 * Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not on Maven Central): a plain stand-in
 * that lets the code run. There is no speech engine here: the understander reports at init that
 * the engine is not installed (ERROR_COMPONENT_NOT_INSTALLED) and starts no recognition.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechUnderstander {

    private final Map<String, String> parameters = new HashMap<String, String>();

    public static SpeechUnderstander createUnderstander(Context context, final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ErrorCode.ERROR_COMPONENT_NOT_INSTALLED));
        }
        return new SpeechUnderstander();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /** Starts nothing: the engine is missing, and the code says so. */
    public int startUnderstanding(SpeechUnderstanderListener listener) {
        return ErrorCode.ERROR_COMPONENT_NOT_INSTALLED;
    }

    public boolean isUnderstanding() {
        return false;
    }

    public void stopUnderstanding() {
    }

    public boolean destroy() {
        return true;
    }
}
