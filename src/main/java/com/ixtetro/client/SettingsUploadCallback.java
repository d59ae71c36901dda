/*
 * Receives the result of RecordClient.uploadSettings, which reports a status code only.
 */
package com.ixtetro.client;

/**
 * Result of uploading the user's settings: 0 on success, else 1.
 */
public interface SettingsUploadCallback {
    void onUploaded(int resultCode);
}
