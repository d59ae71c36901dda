/*
 * Reports a single error code through onMark, with no payload attached.
 */
package com.ixtetro.net.request;

public interface MarkCallback {
    void onMark(int errcode);
}
