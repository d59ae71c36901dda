package com.ixtetro.net.request;

/**
 * Result of confirming that a device may use a plug.
 */
public interface PlugAuthCallback {
    void onAuth(int errCode);
}
