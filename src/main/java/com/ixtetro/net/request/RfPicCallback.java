/*
 * One-method listener; the caller learns only the picture change's error code.
 */
package com.ixtetro.net.request;

/**
 * Result of setting an RF device picture.
 */
public interface RfPicCallback {
    void onRfDevicePicSet(int errCode);
}
