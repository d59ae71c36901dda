/*
 * Settings-load callback that moves the handling off the caller's thread onto the cached executor,
 * passing the request code and response to RemoteEventTracker$6$1$1.
 */
package com.ixtetro.remote.sync;

import com.elnotra.util.TaskExecutor;
import com.ixtetro.callback.RecordLoadCallback;
import com.ixtetro.star.model.UserSettings;

class RemoteEventTracker$6$1 implements RecordLoadCallback {
    final RemoteEventTracker$6 parent;

    RemoteEventTracker$6$1(RemoteEventTracker$6 parent) {
        this.parent = parent;
    }

    @Override
    public void onRecordLoaded(int requestCode, UserSettings response) {
        TaskExecutor.getInstance().getCachedExecutor().execute(new RemoteEventTracker$6$1$1(this, requestCode, response));
    }
}
