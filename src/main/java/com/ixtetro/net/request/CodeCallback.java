/*
 * Single-method listener that reports nothing but an integer error code.
 */
package com.ixtetro.net.request;

public interface CodeCallback {
    void onCodeResult(int errCode);
}
