package com.welraro.callback;

/**
 * Receives the plug's answer to one query; the communicators hand it to their transport.
 */
public interface DeviceInfoCallback extends ResultCallback {
}
