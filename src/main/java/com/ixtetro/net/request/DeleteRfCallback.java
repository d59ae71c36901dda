/*
 * One-method listener; the caller learns only the RF delete's error code.
 */
package com.ixtetro.net.request;

/**
 * Result of deleting an RF device from a hub.
 */
public interface DeleteRfCallback {
    void onRfDeviceDeleted(int errCode);
}
