package com.ixtetro.callback;

/**
 * Reports only a result code.
 */
public interface BeginCallback {
    void onBegin(int resultCode);
}
