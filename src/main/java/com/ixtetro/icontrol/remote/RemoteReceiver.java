/*
 * Broadcast receiver bound to RemoteFragment that acts on four actions. The green light puts the
 * IR device into control mode and refreshes the title, bottom bar and scene page. The red light
 * refreshes the same views and may schedule a no-device notice. A login broadcast redraws the
 * remote on screen, and the ad action opens AdActivity for preset message 10003. Any other action
 * is ignored.
 */
package com.ixtetro.icontrol.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceMode;
import com.elnotra.util.VariableManager;
import com.ixtetro.model.Advertisement;
import com.ixtetro.icontrol.AdActivity;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.icontrol.fragment.RemoteFragment;

public class RemoteReceiver extends BroadcastReceiver {
    final RemoteFragment host;

    public RemoteReceiver(RemoteFragment fragment) {
        host = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(RemoteFragment.TAG, "mBroadcastReceiver...onReceive...action = " + intent.getAction());

        // A switch on a String throws NullPointerException when the value is null, so an intent
        // without an action fails here.
        switch (intent.getAction()) {
            case "intent_action_green_light":
                // remoteManager is filled lazily here, so the green branch also works before the
                // fragment has set it.
                if (host.remoteManager == null)
                    host.remoteManager = IrDeviceManager.getInstance();

                // After control mode is requested, only a getDeviceState result of 1 is logged as
                // success; in either case the views below are refreshed.
                host.remoteManager.setDeviceMode(DeviceMode.control, false);
                if (host.remoteManager.getDeviceState(DeviceMode.control) == 1)
                    Logger.i(RemoteFragment.TAG, "mBroadcastReceiver......##################....设置“遥控模式”成功，亮绿灯....");
                else
                    Logger.e(RemoteFragment.TAG, "mBroadcastReceiver.....................设置模式失败!!!");

                // Title, bottom bar and scene page are refreshed after the mode change so
                // they show the new state.
                host.showHeaderTitle();
                if (null != host.bottomBar) {
                    // The bottom bar's state is read from IrDeviceManager directly rather than
                    // from host.remoteManager.
                    if (IrDeviceManager.getInstance().isDevConnected()) {
                        host.bottomBar.onDeviceConnected();
                    } else {
                        host.bottomBar.onDeviceDisconnected();
                    }
                }

                if (null != host.sceneFragment) {
                    host.sceneFragment.refreshDeviceState();
                }

                break;
            case "intent_action_red_light":
                host.showHeaderTitle();
                // The notice is scheduled only when the no-device flag is set, the device is
                // disconnected and the scene is absent or has no remotes. After 1000 ms,
                // RemoteReceiverRunnable checks the connection again before posting the dialog.
                if (VariableManager.getInstance().isNoDeviceNotice() && !host.remoteManager.isDevConnected() && (host.scene == null || host.scene.getRemotes().size() == 0)) {
                    host.txtview_title.postDelayed(new RemoteReceiverRunnable(this), 1000);
                }
                if (null != host.bottomBar) {
                    if (IrDeviceManager.getInstance().isDevConnected()) {
                        host.bottomBar.onDeviceConnected();
                    } else {
                        host.bottomBar.onDeviceDisconnected();
                    }
                }
                if (null != host.sceneFragment) {
                    host.sceneFragment.refreshDeviceState();
                }

                break;

            case "action_login_ok_refrash_remote_display":

                // Only a remote already on screen is redrawn; with no layout, or no remote in it,
                // nothing happens.
                if (host.remoteLayout != null && host.remoteLayout.getRemote() != null) {
                    host.showRemote(host.remoteLayout.getRemote());
                }
                break;
            case "intent_action_ad_jump_plug":
                // The preset ad's link goes in as the URL and the whole object as fastjson text,
                // together with a source label and type 10003.
                Advertisement advertisement = VariableManager.getInstance().getPresetMessage(10003);
                Intent adIntent = new Intent(host.getActivity(), AdActivity.class);
                adIntent.putExtra("intent_param_url", advertisement.getAd_link());
                adIntent.putExtra("intent_param_ad_data", JSON.toJSONString(advertisement));
                adIntent.putExtra("intent_param_from", "示例智能页面");
                adIntent.putExtra("intent_url_type", 10003);
                host.startActivity(adIntent);
                break;
            default:
                break;
        }
    }
}
