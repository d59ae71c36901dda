/*
 * Listener whose onStatusResult method carries only an integer error code.
 */
package com.ixtetro.net.request;

public interface NameUploadCallback {
    void onStatusResult(int errCode);
}
