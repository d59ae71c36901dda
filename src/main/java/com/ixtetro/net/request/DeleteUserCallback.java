/*
 * Single-method listener passing back only the removal's error code.
 */
package com.ixtetro.net.request;

/**
 * Result of removing a user from a plug.
 */
public interface DeleteUserCallback {
    void onUserDeleted(int errCode);
}
