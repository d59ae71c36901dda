package com.ixtetro.net.request;

/**
 * Result of adding an RF device to a hub.
 */
public interface GroupService {
    void onRfDeviceAdded(int errCode);
}
