/*
 * The single method receives only the int result code.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of confirming a response to an IR help request.
 */
public interface ResponseConfirmedCallback {
    void onResponseConfirmed(int resultCode);
}
