/*
 * Reports a single error code through onStatus, with no data.
 */
package com.ixtetro.net.request;

public interface StatusCallback {
    void onStatus(int errcode);
}
