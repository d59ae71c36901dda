package com.ixtetro.callback;

/**
 * Callback interface for operations that report a result code
 */
public interface FinishCallback {
    /**
     * Callback for operations that report a result code
     * @param resultCode Operation result code
     */
    void onFinished(int resultCode);
}
