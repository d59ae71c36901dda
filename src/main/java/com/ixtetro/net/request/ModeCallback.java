/*
 * Single-method listener delivering only an integer error code as its result.
 */
package com.ixtetro.net.request;

public interface ModeCallback {
    void onModeResult(int errCode);
}
