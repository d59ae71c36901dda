/*
 * Delivers a result code and a boolean answer in one call.
 */
package com.ixtetro.callback;

public interface BoolResultCallback {
    void onBoolResult(int resultCode, boolean result);
}
