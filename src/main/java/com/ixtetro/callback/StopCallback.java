package com.ixtetro.callback;

/**
 * The method is named onStop2 and takes an int stop code.
 */
public interface StopCallback {
    void onStop2(int stopCode);
}
