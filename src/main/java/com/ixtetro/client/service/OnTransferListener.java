/*
 * UserDataUploader.upload reports through this listener, passing 0 to onComplete and the result
 * code to onFail.
 */
package com.ixtetro.client.service;

/**
 * Progress of uploading one remote: onProgress, then onComplete or onFail with the error type.
 */
public interface OnTransferListener {
    void onFail(int errorType);

    void onComplete(int errorType);

    void onProgress(float progress);
}
