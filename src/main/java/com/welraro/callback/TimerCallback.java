/*
 * Extends ResultCallback, so an implementation also receives the raw responses through onResult.
 */
package com.welraro.callback;

/**
 * The answer to setting a timer on the plug: the error code and the timer's id.
 */
public interface TimerCallback extends ResultCallback {
    void onTimer(int errorCode, int timerId);
}
