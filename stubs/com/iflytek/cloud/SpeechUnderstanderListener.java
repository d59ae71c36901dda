/*
 * Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not on Maven Central): a plain stand-in
 * that lets the code run. There is no speech engine here: the understander reports at init that
 * the engine is not installed (ERROR_COMPONENT_NOT_INSTALLED) and starts no recognition.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface SpeechUnderstanderListener {

    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(UnderstanderResult result);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
