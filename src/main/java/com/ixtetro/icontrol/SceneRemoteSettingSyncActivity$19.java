/*
 * Settings load callback that carries a refresh flag. It passes the result code and settings to a
 * SceneRemoteSettingSyncActivity$19$1 on the TaskExecutor's executor, where refresh decides row
 * state, remote downloads and how a failure is reported.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.TaskExecutor;
import com.ixtetro.callback.RecordLoadCallback;
import com.ixtetro.star.model.UserSettings;

class SceneRemoteSettingSyncActivity$19 implements RecordLoadCallback {
    final SceneRemoteSettingSyncActivity activity;
    final boolean refresh;

    SceneRemoteSettingSyncActivity$19(SceneRemoteSettingSyncActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onRecordLoaded(int resultCode, UserSettings response) {
        TaskExecutor.getInstance().getExecutor().execute(new SceneRemoteSettingSyncActivity$19$1(this, resultCode, response));
    }
}
