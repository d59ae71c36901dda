/*
 * Adds no members of its own: requests, base URL and http client all come from RecordClient.
 */
package com.ixtetro.client.impl;

import android.content.Context;

import com.ixtetro.client.RecordClient;

/**
 * Uploads the user's settings; the settings client under the name the uploaders use.
 */
public class UserSettingsUploader extends RecordClient {

    public UserSettingsUploader(Context context) {
        super(context);
    }
}
