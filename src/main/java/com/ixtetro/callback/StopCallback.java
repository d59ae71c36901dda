package com.ixtetro.callback;

/**
 * Takes the result code of a register request.
 */
public interface StopCallback {
    void onRegistered(int resultCode);
}
