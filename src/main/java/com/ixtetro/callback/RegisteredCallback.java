/*
 * No user data comes back here, only an int code.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of a register request.
 */
public interface RegisteredCallback {
    void onRegistered(int resultCode);
}
