/*
 * Chooses which remote to show for a room, using the application's displayed remote type to pick
 * the source: OttWifiRemoteUtils for type 1 and RemoteStateManager for types 0 and 3. If that
 * gives nothing, the room's first IR remote is used, then its first network remote. Null is
 * returned when the room is null or has neither kind of remote.
 */
package com.ixtetro.icontrol.baseremote;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.remote.entity.RemoteCategoryBase;
import com.ixtetro.remote.entity.Room;

import java.util.List;

public class RemoteLookup {

    public static RemoteCategoryBase findRemote(Room room) {
        RemoteCategoryBase remote = null;
        // Reads getDisplayedRemoteType up to three times; any other value goes straight to the
        // fallback.
        if (IControlApplication.getInstance().getDisplayedRemoteType() == 1) {
            remote = OttWifiRemoteUtils.getDisplayRemoteOfScene(room);
        } else if (IControlApplication.getInstance().getDisplayedRemoteType() == 0) {
            remote = RemoteStateManager.getInstance().getDisplayRemote(room);
        } else if (IControlApplication.getInstance().getDisplayedRemoteType() == 3) {
            remote = RemoteStateManager.getInstance().getDisplayRemote(room);
        }

        // fall back to the first IR remote of the room, then to its first network remote
        if (remote == null) {
            if (room != null) {
                // This list is fetched before the checks, even when the IR list ends up being
                // used.
                List<NetworkRemote> list = OttWifiRemoteUtils.getRemotesOfScene(room);
                if (room.getRemotes() != null && room.getRemotes().size() > 0) {
                    remote = room.getRemotes().get(0);
                } else if (list != null && list.size() > 0) {
                    remote = list.get(0);
                }
            }
        }
        return remote;
    }
}
