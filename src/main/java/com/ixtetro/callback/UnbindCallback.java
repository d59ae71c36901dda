package com.ixtetro.callback;

/**
 * Reports only the unbind result code.
 */
public interface UnbindCallback {
    void onUnbind(int resultCode);
}
