package com.ixtetro.callback;

/**
 * Takes the result code of a response to an IR help request.
 */
public interface EndCallback {
    void onResponded(int resultCode);
}
