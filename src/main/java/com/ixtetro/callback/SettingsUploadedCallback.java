/*
 * UserSettingsClient.uploadSettings forwards its upload result code to this method.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of a settings upload (UserSettingsClient.uploadSettings).
 */
public interface SettingsUploadedCallback {
    void onSettingsUploaded(int resultCode);
}
