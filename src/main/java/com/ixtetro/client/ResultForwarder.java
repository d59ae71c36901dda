/*
 * Forwards a loaded UserSettings record, with its errcode unchanged, to the record part of a
 * MultiCallback wherever a RecordLoadCallback is needed.
 */
package com.ixtetro.client;

import com.ixtetro.callback.MultiCallback;
import com.ixtetro.callback.RecordLoadCallback;
import com.ixtetro.star.model.UserSettings;

class ResultForwarder implements RecordLoadCallback {

    final GeneralClient client;
    private final MultiCallback listener;

    ResultForwarder(GeneralClient client, MultiCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onRecordLoaded(int errcode, UserSettings settings) {
        this.listener.onRecord(errcode, settings);
    }
}
