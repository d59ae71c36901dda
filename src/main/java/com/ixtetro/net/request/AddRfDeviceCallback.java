/*
 * One-method listener; the caller learns only the add's error code.
 */
package com.ixtetro.net.request;

/**
 * Result of adding an RF device to a hub.
 */
public interface AddRfDeviceCallback {
    void onRfDeviceAdded(int errCode);
}
