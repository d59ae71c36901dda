/*
 * Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not on Maven Central): a plain stand-in
 * that lets the code run. There is no microphone or speech service here: in their place the
 * understander takes the service's answer (its JSON) from the file that the setting
 * icontrol.voice names and hands it to the listener as the service would; it understands nothing
 * itself. With no such setting the engine is not installed (ERROR_COMPONENT_NOT_INSTALLED).
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class SpeechUnderstander {
    /** The setting: a system property naming the file that holds the service's answer. */
    public static final String RESULT_FILE = "icontrol.voice";

    private final Map<String, String> parameters = new HashMap<String, String>();
    private volatile boolean understanding;

    public static SpeechUnderstander createUnderstander(Context context, final InitListener listener) {
        if (listener != null) {
            final int code = System.getProperty(RESULT_FILE) != null ? ErrorCode.SUCCESS : ErrorCode.ERROR_COMPONENT_NOT_INSTALLED;
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(code));
        }
        return new SpeechUnderstander();
    }

    public boolean setParameter(String key, String value) {
        // The value is stored but never read: vad_bos, vad_eos and asr_audio_path change nothing
        // here, while the SDK uses them to end listening on silence and to save the recording.
        parameters.put(key, value);
        return true;
    }

    /**
     * Starts a session: on the main thread, speech begins and ends, then the answer read from the
     * setting's file is the result (or, when it can't be read, a recording error).
     */
    public int startUnderstanding(final SpeechUnderstanderListener listener) {
        final String file = System.getProperty(RESULT_FILE);
        if (file == null) {
            return ErrorCode.ERROR_COMPONENT_NOT_INSTALLED;
        }
        understanding = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!understanding) {
                return;
            }
            // onVolumeChanged is never called, though the SDK reports the volume while it records.
            listener.onBeginOfSpeech();
            listener.onEndOfSpeech();
            String answer = null;
            try {
                answer = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                System.out.println("[voice] no answer in " + file + ": " + e);
            }
            understanding = false;
            if (answer == null) {
                listener.onError(new SpeechError(ErrorCode.ERROR_AUDIO_RECORD));
            } else {
                System.out.println("[voice] heard " + answer);
                listener.onResult(new UnderstanderResult(answer));
            }
        });
        return ErrorCode.SUCCESS;
    }

    public boolean isUnderstanding() {
        return understanding;
    }

    public void stopUnderstanding() {
        understanding = false;
    }

    public boolean destroy() {
        understanding = false;
        return true;
    }
}
