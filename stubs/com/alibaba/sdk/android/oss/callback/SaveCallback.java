/*
 * Stand-in for Alibaba Cloud OSS SDK 1.x's SaveCallback (com.alibaba.sdk.android.oss, not on
 * Maven Central): what an upload reports to.
 */
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

public abstract class SaveCallback {

    public abstract void onSuccess(String objectKey);

    public abstract void onProgress(String objectKey, int byteCount, int totalSize);

    public abstract void onFailure(String objectKey, OSSException ossException);
}
