package com.ixtetro.callback;

/**
 * Takes the result code of a settings upload (UserSettingsClient.uploadSettings).
 */
public interface CancelCallback {
    void onSettingsUploaded(int resultCode);
}
