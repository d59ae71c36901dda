/*
 * Callbacks that show Remote entries and the RfDevice list for a remote, and report the selected
 * index.
 */
package com.elnotra.rfdevice.view;

import com.elnotra.rfdevice.RfDevice;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

public interface RemoteListCallback {

    void showRemoteList(List<Remote> remoteList);

    void showDeviceListForRemote(List<RfDevice> deviceList);

    void onRemoteSelected(int index);
}
