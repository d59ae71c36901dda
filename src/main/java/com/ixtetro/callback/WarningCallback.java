package com.ixtetro.callback;

/**
 * Passes only a warning type, with no message text.
 */
public interface WarningCallback {
    void onWarning(int warningType);
}
