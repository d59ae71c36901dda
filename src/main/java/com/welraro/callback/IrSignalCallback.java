/*
 * Has one abstract method, so an implementation can be a lambda.
 */
package com.welraro.callback;

import com.elnotra.dev.IrData;

/**
 * Receives the IR signal the plug learned: the error code and the signal, null on failure.
 */
public interface IrSignalCallback {
    void onIrSignal(int errcode, IrData irData);
}
