package com.ixtetro.callback;

/**
 * Callback interface for simple error code responses
 */
public interface FailureCallback {
    /**
     * Callback for error code responses
     * @param errorCode Error code
     */
    void onFailure(int errorCode);
}
