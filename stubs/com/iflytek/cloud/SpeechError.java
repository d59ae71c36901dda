/*
 * Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not on Maven Central): a plain stand-in
 * that lets the code run. There is no speech engine here: the understander reports at init that
 * the engine is not installed (ERROR_COMPONENT_NOT_INSTALLED) and starts no recognition.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode) {
        super("speech error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
