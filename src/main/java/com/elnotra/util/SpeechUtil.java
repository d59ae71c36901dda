/*
 * Keeps one lazily created TextToSpeech engine in static state. The engine starts asynchronously,
 * so text that arrives before onInit is held in pending, and onInit speaks it; after that, speak
 * flushes the queue and says the new text at once. All this state is guarded by the class lock,
 * which the static synchronized methods and onInit share.
 */
package com.elnotra.util;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.elnotra.app.IControlApplication;

import java.util.Locale;

/**
 * Speaks the voice tips of the remote matching pages through the system's text-to-speech,
 * while the user has voice prompts on.
 */
public class SpeechUtil {

    private static TextToSpeech tts;
    private static boolean ready;
    private static String pending;

    /** Speaks the text, replacing what is being spoken; the listener, if any, hears its progress. */
    public static synchronized void speak(final String text, UtteranceProgressListener listener) {
        // Nothing is stored or spoken while voice prompts are off.
        if (!VariableManager.getInstance().isVoicePrompt() || text == null) {
            return;
        }
        if (tts == null) {
            pending = text;
            tts = new TextToSpeech(IControlApplication.getAppContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    synchronized (SpeechUtil.class) {
                        // If init fails, ready stays false, and later texts only replace pending.
                        ready = status == TextToSpeech.SUCCESS;
                        if (ready) {
                            tts.setLanguage(Locale.getDefault());
                            if (pending != null) {
                                tts.speak(pending, TextToSpeech.QUEUE_FLUSH, null, "voice_tip");
                                pending = null;
                            }
                        }
                    }
                }
            });
        }
        if (listener != null) {
            // The listener is attached even before init, so it also hears the pending text when
            // onInit speaks it.
            tts.setOnUtteranceProgressListener(listener);
        }
        if (ready) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "voice_tip");
        } else {
            pending = text;
        }
    }

    public static synchronized void stopSpeaking() {
        // Clearing pending also stops a text queued before init from being spoken.
        pending = null;
        if (tts != null && ready) {
            tts.stop();
        }
    }
}
