package com.ixtetro.callback;

/**
 * Passes an int start code only.
 */
public interface StartCallback {
    void onStart(int startCode);
}
