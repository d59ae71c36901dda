/*
 * Processes a plug list result on the executor. For result code 10000 it turns each returned
 * device into a WifiPlugUploadInfo and sorts it into the activity's plug lists. It then overlays
 * details from the plugs saved in WifiPlugManager, starts the socket service if needed and begins
 * uploading from the first plug. Afterwards it posts message 20, or message 21 for any other code,
 * and it dismisses the popup in either case.
 */
package com.ixtetro.icontrol;

import android.content.Intent;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.SocketService;
import com.ixtetro.plug.bean.PlugDeviceInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugUploadInfo;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.List;

class SceneRemoteSettingSyncActivity$13$1 implements java.lang.Runnable {
    final SceneRemoteSettingSyncActivity$13 parent;
    final int resultCode;
    final List result;

    SceneRemoteSettingSyncActivity$13$1(SceneRemoteSettingSyncActivity$13 parent, int resultCode, List result) {
        this.parent = parent;
        this.resultCode = resultCode;
        this.result = result;
    }

    @Override
    public void run() {
        // Only 10000 takes this branch; a null or empty list under 10000 skips all list work but
        // still posts message 20.
        if (this.resultCode == 10000) {
            if (this.result != null && this.result.size() > 0) {
                for (PlugDeviceInfo result : (List<PlugDeviceInfo>) this.result) {
                    WifiPlugUploadInfo wifiPlug = new WifiPlugUploadInfo().cloneFromWifiPlug(result);
                    wifiPlug.setDevice_type(result.getDevice_type());
                    wifiPlug.setSub_type(result.getSub_type());
                    this.parent.activity.wifiPlugs.add(wifiPlug);
                    // Every plug lands in wifiPlugs; device type 1 also goes to wifiPlugsPending
                    // and 0 to wifiPlugsOffline, while any other type goes to neither. Example:
                    // types 1, 0, 3 give three plugs, one pending and one offline.
                    if (wifiPlug.getDevice_type() == 1) {
                        this.parent.activity.wifiPlugsPending.add(wifiPlug);
                    } else if (wifiPlug.getDevice_type() == 0) {
                        this.parent.activity.wifiPlugsOffline.add(wifiPlug);
                    }
                }
                List<WifiPlug> savedPlugs = WifiPlugManager.getInstance().getPlugs();
                if (savedPlugs != null && savedPlugs.size() > 0) {
                    for (WifiPlug plug : this.parent.activity.wifiPlugs) {
                        // Matching uses WifiPlug equality through contains and indexOf and takes
                        // the first equal saved plug; its name, ip and sub type replace the values
                        // copied above, and the name is marked as uploaded.
                        if (savedPlugs.contains(plug)) {
                            WifiPlug savedPlug = savedPlugs.get(savedPlugs.indexOf(plug));
                            plug.setName(savedPlug.getName());
                            plug.setIp(savedPlug.getIp());
                            plug.setNameUploaded(true);
                            plug.setSub_type(savedPlug.getSub_type());
                        }
                    }
                }
                if (!WifiPlugManager.getInstance().isServerReady()) {
                    Intent intent = new Intent(this.parent.activity, SocketService.class);
                    intent.setAction("com.elnotra.socket.status");
                    IControlApplication.getOrCreateInstance().startService(intent);
                }
                if (this.parent.activity.wifiPlugs != null && this.parent.activity.wifiPlugs.size() > 0) {
                    // Upload starts at index 0 with the whole wifiPlugs list; uploadWifiPlugAt
                    // decides how any later indices are reached.
                    this.parent.activity.uploadWifiPlugAt(this.parent.activity.wifiPlugs, 0);
                }
            }
            if (this.parent.activity.mHandler != null) {
                this.parent.activity.mHandler.sendMessage(this.parent.activity.mHandler.obtainMessage(20));
            }
        } else {
            if (this.parent.activity.mHandler != null) {
                this.parent.activity.mHandler.sendMessage(this.parent.activity.mHandler.obtainMessage(21));
            }
        }
        if (this.parent.activity.popupView != null) this.parent.activity.popupView.dismiss();
    }
}
