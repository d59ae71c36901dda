/*
 * Callbacks VoiceDialog registers on VoiceView: toggle or cancel recognition.
 */
package com.elnotra.voice.util;

public interface VoiceEventListener {

    void toggleRecognition();

    void onSpeechCancel();

}
