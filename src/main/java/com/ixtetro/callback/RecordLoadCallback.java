/*
 * Hands back a result code with one loaded UserSettings record.
 */
package com.ixtetro.callback;

import com.ixtetro.star.model.UserSettings;

public interface RecordLoadCallback {
    void onRecordLoaded(int resultCode, UserSettings record);
}
