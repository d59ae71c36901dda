/*
 * Single-method listener whose onVersionUploaded receives only an integer error code.
 */
package com.ixtetro.net.request;

public interface VersionUploadCallback {
    void onVersionUploaded(int errCode);
}
