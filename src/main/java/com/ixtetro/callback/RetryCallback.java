package com.ixtetro.callback;

/**
 * Passes the retry count as an int.
 */
public interface RetryCallback {
    void onRetry(int retryCount);
}
