/*
 * Single-method listener reporting an operation's outcome as an integer error code.
 */
package com.ixtetro.net.request;

public interface OperationCallback {
    void onOperationResult(int errCode);
}
