/*
 * Adapts OSS SaveCallback events to ImageUploadedCallback: success reports code 0 with
 * imageBaseUrl followed by the object key, failure reports code 1 with a null URL, and progress
 * events are ignored. ImageUploader.uploadFile creates one for each upload.
 */
package com.ixtetro.util;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.ixtetro.callback.ImageUploadedCallback;

/**
 * Simple callback adapter translating OSS upload events.
 */
class UploadSaveCallback extends SaveCallback {

    private final ImageUploadedCallback callback;

    UploadSaveCallback(ImageUploadedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String ossObject) {
        callback.onUploaded(0, ImageUploader.imageBaseUrl + ossObject);
    }

    @Override
    public void onFailure(String ossObject, OSSException ossException) {
        callback.onUploaded(1, null);
    }

    @Override
    public void onProgress(String ossObject, int bytesUploaded, int totalBytes) {
        // no-op
    }
}
