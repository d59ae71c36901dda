/*
 * Loads all remotes and the RF devices owned by the current plug, hands both lists to the view,
 * then selects a mode from whether each list has entries.
 */
package com.elnotra.rfdevice.presenter;

import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.view.RemoteListCallback;
import com.elnotra.rfdevice.view.SimpleCallback;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.List;

public class RemoteListPresenter implements SimpleCallback {

    RemoteListCallback view;
    WifiPlug wifiPlug;

    public RemoteListPresenter(RemoteListCallback view) {
        this.view = view;
        // Read once at construction, so later calls keep using this plug's token even if the
        // configured plug changes.
        wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
    }

    @Override
    public void onSimpleAction() {
        List<Remote> remotes = RemoteStateManager.getInstance().getAllRemotes();
        List<RfDevice> rfDevices = RfDeviceManager.getInstance().getRfDevicesByOwner(wifiPlug.getToken());
        // Both lists go to the view as fetched, possibly null, before the mode is chosen.
        view.showRemoteList(remotes);
        view.showDeviceListForRemote(rfDevices);
        // The code passed to onRemoteSelected adds 1 when remotes exist and 2 when RF devices
        // exist; for example, no remotes with some devices gives 0 + 2 = 2, and both gives 3.
        if (remotes == null || remotes.isEmpty()) {
            if (rfDevices == null || rfDevices.isEmpty()) {
                //没有遥控器，也没有射频设备
                view.onRemoteSelected(0);
            } else {
                //没有遥控器，有射频设备
                view.onRemoteSelected(2);
            }
        } else {
            if (rfDevices == null || rfDevices.isEmpty()) {
                //有遥控器，没有射频设备
                view.onRemoteSelected(1);
            } else {
                //有遥控器，也有射频设备
                view.onRemoteSelected(3);
            }
        }
    }
}
