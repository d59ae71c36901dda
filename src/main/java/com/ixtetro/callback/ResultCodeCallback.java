/*
 * Reports the outcome of an operation as one int result code.
 */
package com.ixtetro.callback;

public interface ResultCodeCallback {
    void onResultCode(int resultCode);
}
