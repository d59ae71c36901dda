/*
 * Single-method listener that reports only the rename's error code.
 */
package com.ixtetro.net.request;

/**
 * Result of renaming an RF device.
 */
public interface RfNameCallback {
    void onRfDeviceNameSet(int errCode);
}
