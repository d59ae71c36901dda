package com.ixtetro.net.request;

/**
 * Result of a plug server request that answers with a code only.
 */
public interface RequestCallback {
    void onResult(int errCode);
}
