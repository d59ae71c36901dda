/*
 * Single-method listener delivering a state outcome as an integer error code.
 */
package com.ixtetro.net.request;

public interface StateCallback {
    void onStateResult(int errCode);
}
