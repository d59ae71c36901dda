/*
 * The address arrives as a plain String beside the int code.
 */
package com.ixtetro.callback;

/**
 * Takes an image upload's result code and, on success, the uploaded image's address.
 */
public interface ImageUploadedCallback {
    void onUploaded(int resultCode, String url);
}
