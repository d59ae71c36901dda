/*
 * Listener whose onValueResult method carries only an integer error code.
 */
package com.ixtetro.net.request;

public interface ResultCallback {
    public void onValueResult(int errCode);
}
