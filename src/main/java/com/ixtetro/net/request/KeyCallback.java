/*
 * Single-method listener whose only argument is an integer error code.
 */
package com.ixtetro.net.request;

public interface KeyCallback {
    void onKeyResult(int errCode);
}
