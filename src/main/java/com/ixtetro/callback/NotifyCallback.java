package com.ixtetro.callback;

/**
 * Passes only a notify type.
 */
public interface NotifyCallback {
    void onNotify(int notifyType);
}
