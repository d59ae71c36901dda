/*
 * Carries only an error code, passed through onCode.
 */
package com.ixtetro.net.request;

public interface SingleCodeCallback {
    void onCode(int errcode);
}
