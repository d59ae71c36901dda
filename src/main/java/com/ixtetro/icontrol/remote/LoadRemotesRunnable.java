/*
 * Gathers the current scene's network remotes and its own remotes, picks the last used remote, and
 * adjusts the DeviceManager display mode to what exists. It then sends event 33008 carrying the RF
 * device list. The gathered remotes are only counted here, to decide the display mode.
 */
package com.ixtetro.icontrol.remote;

import com.elnotra.app.Event;
import com.elnotra.dev.DeviceManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.icontrol.baseremote.RemoteLookup;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteCategoryBase;

import java.util.ArrayList;
import java.util.List;
import com.ixtetro.icontrol.fragment.RemoteFragment;

public class LoadRemotesRunnable implements Runnable {
    final RemoteFragment host;

    public LoadRemotesRunnable(RemoteFragment fragment) {
        host = fragment;
    }

    @Override
    public void run() {

        // The list is raw because it mixes NetworkRemote items with the scene's own remote
        // objects.
        List remotes = new ArrayList<>();
        // The scene is cached on the host so later runnables and listeners can read scene.
        host.scene = RemoteStateManager.getInstance().getCurrentScene();
        if (host.scene != null) {

            List<NetworkRemote> networkRemotes = OttWifiRemoteUtils.getRemotesOfScene(host.scene);
            if (null != networkRemotes && networkRemotes.size() > 0) {
                remotes.addAll(networkRemotes);
            }

            if (host.scene.getRemotes() != null && host.scene.getRemotes().size() > 0) {
                remotes.addAll(host.scene.getRemotes());
                // RemoteLookup picks a remote for the scene. If the result is null or some other
                // RemoteCategoryBase, the last entry of the scene's remote list is used instead;
                // for a list of 3 that is index 2.
                RemoteCategoryBase group = RemoteLookup.findRemote(host.scene);
                if (null != group && group instanceof Remote) {
                    RemoteStateManager.getInstance().setLastUsedRemote((Remote) group);
                } else {
                    RemoteStateManager.getInstance().setLastUsedRemote(host.scene.getRemotes().get(host.scene.getRemotes().size() - 1));
                }
            }
        }

        // rfDevices is read below without a null check, so getRfDevices must return a list,
        // possibly an empty one.
        List<RfDevice> rfDevices = RfDeviceManager.getInstance().getRfDevices();

        // switch away from a display mode that has nothing to show
        if (remotes.size() == 0 && DeviceManager.getInstance().getDisplayMode() == 3)
            DeviceManager.getInstance().setDisplayMode(4);

        // The two checks run in order. With no remotes and no RF devices, mode 3 first becomes 4
        // and is then set back to 3, so an empty setup always ends in mode 3.
        if (rfDevices.size() == 0 && DeviceManager.getInstance().getDisplayMode() == 4)
            DeviceManager.getInstance().setDisplayMode(3);

        new Event(33008, rfDevices).send();
    }
}
