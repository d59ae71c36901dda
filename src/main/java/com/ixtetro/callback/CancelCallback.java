package com.ixtetro.callback;

/**
 * Passes an int reason only.
 */
public interface CancelCallback {
    void onCancel(int reason);
}
