package com.ixtetro.net.request;

/**
 * Result of marking a weight record as entered by hand.
 */
public interface AutoMatchCallback {
    void onResult(int errCode);
}
