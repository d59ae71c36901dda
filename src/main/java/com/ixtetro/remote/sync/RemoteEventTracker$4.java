/*
 * Merges the rooms returned by the server with the local rooms and uploads the result for the
 * current user through RemoteServerApi, with RemoteEventTracker$4$1 handling the answer. Rooms are
 * matched by the tracker's findRoomById. Local remotes missing from a matched room are appended
 * along with their ids, and unmatched local rooms are appended whole. A non-zero result sets sync
 * config state -1 and sends Event 32224.
 */
package com.ixtetro.remote.sync;

import com.elnotra.app.Event;
import com.elnotra.util.VariableManager;
import com.ixtetro.callback.RemoteServerApi;
import com.ixtetro.callback.RemoteListCallback;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import java.util.ArrayList;
import java.util.List;

class RemoteEventTracker$4 implements RemoteListCallback {
    final RemoteServerApi api;
    final List localRooms;
    final RemoteEventTracker tracker;

    RemoteEventTracker$4(RemoteEventTracker tracker, List localRooms, RemoteServerApi api) {
        this.tracker = tracker;
        this.localRooms = localRooms;
        this.api = api;
    }

    @Override
    public void onRooms(int ret, List<Room> lstRoom) {
        if (ret == 0) {
            List<Room> allRooms = new ArrayList();
            // A null server list means the local rooms are uploaded as they are, without merging.
            if (lstRoom == null) {
                allRooms = this.localRooms;
            } else {
                allRooms.addAll(lstRoom);
                if (!(this.localRooms == null || this.localRooms.isEmpty())) {
                    for (Room localRoom : (List<Room>) this.localRooms) {
                        int pos = this.tracker.findRoomById(allRooms, localRoom);
                        if (pos >= 0) {
                            Room room = allRooms.get(pos);
                            List<Remote> localRemotes = localRoom.getRemotes();
                            if (!(localRemotes == null || localRemotes.isEmpty())) {
                                List<Remote> remotes = room.getRemotes();
                                // Missing remote and id lists are created and set on the room so
                                // the appends below reach it.
                                if (remotes == null) {
                                    remotes = new ArrayList();
                                    room.setRemotes(remotes);
                                }
                                List<String> remote_ids = room.getRemote_ids();
                                if (remote_ids == null) {
                                    remote_ids = new ArrayList();
                                    room.setRemote_ids(remote_ids);
                                }
                                for (Remote remote2 : localRemotes) {
                                    // Membership uses the list's contains, so Remote equality
                                    // decides duplicates. For example, server room [x] and local
                                    // [x, y] end as [x, y], with only y's id added to remote_ids.
                                    if (!remotes.contains(remote2)) {
                                        remotes.add(remote2);
                                        remote_ids.add(remote2.getId());
                                    }
                                }
                            }
                        } else {
                            allRooms.add(localRoom);
                        }
                    }
                }
            }
            this.api.uploadUserRooms(Long.valueOf(VariableManager.getInstance().getCurrentUser().getId()), allRooms, new RemoteEventTracker$4$1(this));
            return;
        }
        this.tracker.getSyncStatus().setSyncConfigState(-1);
        new Event(32224).send();
    }
}
