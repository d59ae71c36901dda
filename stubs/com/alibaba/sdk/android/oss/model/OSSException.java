/*
 * Stand-in for Alibaba Cloud OSS SDK 1.x's OSSException (com.alibaba.sdk.android.oss, not on
 * Maven Central): a failed upload.
 */
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {

    public OSSException(String message, Throwable cause) {
        super(message, cause);
    }
}
