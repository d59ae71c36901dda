package com.ixtetro.callback;

/**
 * Passes only the bind type.
 */
public interface BindCallback {
    void onBind(int bindType);
}
