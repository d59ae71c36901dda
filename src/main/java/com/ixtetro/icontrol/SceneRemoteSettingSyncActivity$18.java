/*
 * Runnable that sets the given channel setting's state to 1 and then sends message 17 to the
 * activity's handler, which is used without a null check.
 */
package com.ixtetro.icontrol;

import com.elnotra.tv.model.ChannelSetting;

class SceneRemoteSettingSyncActivity$18 implements java.lang.Runnable {
    final SceneRemoteSettingSyncActivity activity;
    final ChannelSetting tvDevice;

    SceneRemoteSettingSyncActivity$18(SceneRemoteSettingSyncActivity activity, ChannelSetting channelSetting) {
        this.activity = activity;
        this.tvDevice = channelSetting;
    }

    @Override
    public void run() {
        this.tvDevice.setState(1);
        this.activity.mHandler.sendMessage(this.activity.mHandler.obtainMessage(17));
    }
}
