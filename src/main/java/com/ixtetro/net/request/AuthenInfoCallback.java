/*
 * Delivers the error code, both tokens and the mode in one call.
 */
package com.ixtetro.net.request;

/**
 * Result of redeeming a share code: the host and device tokens and the granted level.
 */
public interface AuthenInfoCallback {
    void onAuthenInfoLoaded(int errCode, String userToken, String deviceToken, int mode);
}
