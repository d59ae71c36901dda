package com.ixtetro.callback;

/**
 * Callback interface for failure-only operations
 */
public interface FailCallback {
    /**
     * Same shape as FailureCallback, but the two types are not interchangeable.
     */
    void onFail(int errorCode);
}
