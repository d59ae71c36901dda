package com.ixtetro.callback;

/**
 * Callback interface for status updates
 */
public interface StatusCallback {
    /**
     * Callback for status updates
     * @param resultCode Operation result code
     */
    void onStatus(int resultCode);
}
