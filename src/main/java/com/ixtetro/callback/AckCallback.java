/*
 * Reports the outcome of an operation as a single int result code.
 */
package com.ixtetro.callback;

public interface AckCallback {
    void onAck(int resultCode);
}
