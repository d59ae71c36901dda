/*
 * Plug list callback that does no processing itself: it wraps the result code and list in a
 * SceneRemoteSettingSyncActivity$13$1 and hands that runnable to the TaskExecutor's executor.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.TaskExecutor;
import com.ixtetro.net.request.PlugListCallback;
import com.ixtetro.plug.bean.PlugDeviceInfo;

import java.util.List;

class SceneRemoteSettingSyncActivity$13 implements PlugListCallback {
    final SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$13(SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlugsLoaded(int resultCode, List<PlugDeviceInfo> result) {
        TaskExecutor.getInstance().getExecutor().execute(new SceneRemoteSettingSyncActivity$13$1(this, resultCode, result));
    }
}
