/*
 * Single-method listener that reports nothing but an integer error code.
 */
package com.ixtetro.net.request;

public interface SimpleCallback {
    void onSimpleResult(int errCode);
}
