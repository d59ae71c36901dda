/*
 * Implementers should check errCode first, since the string arguments can be null.
 */
package com.ixtetro.net.request;

/**
 * Result of building a share code for a plug: the code, its remote and Wi-Fi, or nulls on failure.
 */
public interface AuthCodeCallback {
    void onAuthCodeBuilt(int errCode, String authCode, String remoteId, String wifiName, int deviceType);
}
