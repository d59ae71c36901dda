/*
 * Single-method listener that reports only the marking's error code.
 */
package com.ixtetro.net.request;

/**
 * Result of marking a weight record as entered by hand.
 */
public interface ManualWeightCallback {
    void onResult(int errCode);
}
