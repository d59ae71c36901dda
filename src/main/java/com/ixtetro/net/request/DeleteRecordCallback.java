/*
 * Single-method listener that reports only the delete's error code.
 */
package com.ixtetro.net.request;

/**
 * Result of deleting a weight record.
 */
public interface DeleteRecordCallback {
    void onResult(int errCode);
}
