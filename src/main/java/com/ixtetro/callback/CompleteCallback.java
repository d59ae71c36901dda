package com.ixtetro.callback;

/**
 * Success is an int rather than a boolean.
 */
public interface CompleteCallback {
    void onComplete(int success);
}
