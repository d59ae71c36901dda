/*
 * Each method delegates to an inherited RecordClient method, adapting only the callback type.
 */
package com.ixtetro.callback.client;

import android.content.Context;

import com.ixtetro.callback.SettingsUploadedCallback;
import com.ixtetro.callback.RecordLoadCallback;
import com.ixtetro.client.RecordClient;
import com.ixtetro.client.SettingsUploadCallback;
import com.ixtetro.star.model.UserSettings;

/**
 * The settings client (RecordClient) as the remote sync calls it: loadSettings downloads the
 * user's settings, uploadSettings stores them and reports 0 or 1.
 */
public class UserSettingsClient extends RecordClient {

    public UserSettingsClient(Context context) {
        super(context);
    }

    public void loadSettings(long userId, RecordLoadCallback callback) {
        // Delegates straight to the inherited sync, passing the same callback unchanged.
        sync(userId, callback);
    }

    public void uploadSettings(UserSettings settings, final SettingsUploadedCallback callback) {
        // This resolves to the inherited overload that takes SettingsUploadCallback, not to this
        // method, because the anonymous class has that type; the result code is forwarded
        // unaltered.
        uploadSettings(settings, new SettingsUploadCallback() {
            @Override
            public void onUploaded(int resultCode) {
                callback.onSettingsUploaded(resultCode);
            }
        });
    }
}
