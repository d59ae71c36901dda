/*
 * Queries the switch state of one Wi-Fi plug, group.get(index), with the given token. On success
 * it copies power, USB and LED into the plug as 1 or 0, marks state 1 and saves the plug; on
 * failure it only sets state 0. Either way it sends handler message 22 and calls syncPlugDevices
 * with the same token, group and tag.
 */
package com.ixtetro.icontrol;

import android.os.Process;

import com.welraro.callback.SwitchStatusCallback;
import com.elnotra.app.IControlApplication;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.WifiPlugUploadInfo;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.List;

     class SceneRemoteSettingSyncActivity$9 implements Runnable {

        final /* synthetic */ SceneRemoteSettingSyncActivity activity;
     	 final /*synthetic*/ String token;
        final /* synthetic */ List group;
        final /* synthetic */  int index;
         final /*synthetic*/  int tag;

        SceneRemoteSettingSyncActivity$9(final SceneRemoteSettingSyncActivity activity, final String token, final List group, final int index, final int tag) {
            this.activity=activity;
            this.token=token;
            this.group=group;
            this.index=index;
            this.tag=tag;
        }

    	@Override
    	public void run() {
    		// Affects only the thread that calls run.
    		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    		WifiPlugApi.create(token, (WifiPlug)  group.get(index), activity.getApplicationContext()).queryState(new SwitchStatusCallback() {

    			@Override
    			public void onSwitchStatus(int code, boolean power, boolean usb, boolean led) {
    				if (code == 0) {
                         ((WifiPlugUploadInfo) group.get(index)).setPower(power ? 1 : 0);
                         ((WifiPlugUploadInfo) group.get(index)).setUsb(usb ? 1 : 0);
                         ((WifiPlugUploadInfo) group.get(index)).setWifi(led ? 1 : 0);
                         ((WifiPlugUploadInfo) group.get(index)).setState(1);
                    
                        WifiPlugManager.savePlug((WifiPlug)  group.get(index), IControlApplication.getAppContext());
    				} else { 


                        ((WifiPlugUploadInfo) group.get(index)).setState(0);
                    }

                    if (activity.mHandler != null)
                        activity.mHandler.sendMessage(activity.mHandler.obtainMessage(22));

                    // index is not passed on; syncPlugDevices receives tag as its last argument.
                    SceneRemoteSettingSyncActivity.syncPlugDevices(activity, token, group, tag);
    			}
    		});
    	}
    }
