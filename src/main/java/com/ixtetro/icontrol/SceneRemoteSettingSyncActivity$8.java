/*
 * Authorizes one Wi-Fi plug, group.get(index), with the current user's name and token plus that
 * plug's stored Wi-Fi SSID, password and group. The result is written back to the plug, saved
 * through WifiPlugManager and announced with handler message 22, then uploadWifiPlugAt(group, tag)
 * is called.
 */
package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.net.request.AuthenCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.plug.bean.PlugDevice;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugUploadInfo;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.List;

class SceneRemoteSettingSyncActivity$8 implements Runnable {

	 final /* synthetic */ SceneRemoteSettingSyncActivity activity;
	 final /*synthetic*/ List group;
     final /* synthetic */  int index;
     final  int tag;

    SceneRemoteSettingSyncActivity$8(final SceneRemoteSettingSyncActivity activity,final List group,final int index,final int tag){
        this.activity=activity;
        this.group=group;
        this.index=index;
        this.tag=tag;
    }
	
	@Override
	public void run() {
		// The entry at index is cast to PlugDevice, WifiPlugUploadInfo and WifiPlug, so it must be
		// all three types or a ClassCastException is thrown.
		new PlugClient(IControlApplication.getAppContext())
				.authDevice((PlugDevice) group.get(index), VariableManager.getInstance().getCurrentUser().getName(), VariableManager.getInstance().getCurrentUser().getToken(),
                        ((WifiPlugUploadInfo) group.get(index)).getWifissid(), ((WifiPlugUploadInfo) group.get(index)).getWifipassword(),
                        ((WifiPlugUploadInfo) group.get(index)).getGroup(), new AuthenCallback() {

					@Override
					public void onAuthenResult(int code) {

                        // Only code 10000 counts as success: upload true and load state 1; any
                        // other code gives upload false and load state -1.
                        if (code == 10000) {
                            ((WifiPlugUploadInfo) group.get(index)).setUpload(true);
                            ((WifiPlugUploadInfo) group.get(index)).setLoadState(1);

                        } else {
                            ((WifiPlugUploadInfo) group.get(index)).setUpload(false);
                            ((WifiPlugUploadInfo) group.get(index)).setLoadState(-1);
                        }
                        WifiPlugManager.getInstance().updateWifiPlug(((WifiPlug) group.get(index)));

                        activity.mHandler.sendMessage( activity.mHandler.obtainMessage(22));

                        // Called on both outcomes, so a failed plug does not stop the call that
                        // follows.
                        activity.uploadWifiPlugAt(group, tag);
					}
				});
	}


}
