/*
 * One-method listener that hands back only the save's error code.
 */
package com.ixtetro.net.request;

/**
 * Result of saving a plug's location.
 */
public interface LocationCallback {
    void onLocationSaved(int errCode);
}
