/*
 * Runnable that sets the given plug's load state to 1 and then sends message 20 to the activity's
 * handler, which must be non-null because it is used without a check.
 */
package com.ixtetro.icontrol;

import com.ixtetro.wifi.plug.WifiPlugUploadInfo;

class SceneRemoteSettingSyncActivity$12 implements java.lang.Runnable {
    final SceneRemoteSettingSyncActivity activity;
    final WifiPlugUploadInfo plug;

    SceneRemoteSettingSyncActivity$12(SceneRemoteSettingSyncActivity activity, WifiPlugUploadInfo wifiPlugUploadInfo) {
        this.activity = activity;
        this.plug = wifiPlugUploadInfo;
    }

    @Override
    public void run() {
        this.plug.setLoadState(1);
        this.activity.mHandler.sendMessage(this.activity.mHandler.obtainMessage(20));
    }
}
