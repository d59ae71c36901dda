/*
 * One-method listener that hands back only the authorisation error code.
 */
package com.ixtetro.net.request;

/**
 * Result of authorising a plug for a user.
 */
public interface AuthenCallback {
    void onAuthenResult(int errCode);
}
