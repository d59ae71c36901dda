package com.ixtetro.callback;

/**
 * Takes the result code of confirming a response to an IR help request.
 */
public interface BeginCallback {
    void onResponseConfirmed(int resultCode);
}
