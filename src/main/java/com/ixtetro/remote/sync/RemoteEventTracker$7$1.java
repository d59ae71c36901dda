/*
 * Background step run with the server's room list. It merges the local rooms into that list,
 * collects the id of every remote, and starts downloadRemotes from position 0. A null list ends
 * with state 0 and Event 32223, and a non-zero request code ends with state 4 and Event 32224. Any
 * local remote or room added to the server list sets the tracker's hasNewLocalData flag.
 */
package com.ixtetro.remote.sync;

import com.elnotra.app.Event;
import com.elnotra.db.DataBaseManager;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RemoteEventTracker$7$1 implements Runnable {
    final RemoteEventTracker$7 parent;
    final int requestCode;
    final List roomsAll;

    RemoteEventTracker$7$1(RemoteEventTracker$7 parent, int requestCode, List roomsAll) {
        this.parent = parent;
        this.requestCode = requestCode;
        this.roomsAll = roomsAll;
    }

    @Override
    public void run() {
        // Stays true only when there are no local rooms; any local room turns it false before the
        // download starts.
        boolean shouldSave = true;
        if (this.requestCode == 0) {
            if (this.roomsAll == null) {
                this.parent.presenter.getSyncStatus().setSyncConfigState(0);
                new Event(32223).send();
            } else {
                // State 5 and Event 32225 are set before merging, as RemoteEventTracker$6 also
                // does.
                this.parent.presenter.getSyncStatus().setSyncConfigState(5);
                new Event(32225).send();
                List<Room> local_rooms = DataBaseManager.getInstance().loadSceneRemotes();
                if (!(local_rooms == null || local_rooms.isEmpty())) {
                    for (Room _localRoom : local_rooms) {
                        // Same merge as in RemoteEventTracker$4, except that it edits roomsAll in
                        // place and records that local data was added.
                        int pos = this.parent.presenter.findRoomById(this.roomsAll, _localRoom);
                        if (pos >= 0) {
                            Room room = (Room) this.roomsAll.get(pos);
                            List<Remote> localRemotes = _localRoom.getRemotes();
                            if (!(localRemotes == null || localRemotes.isEmpty())) {
                                List<Remote> remotes = room.getRemotes();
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
                                    if (!remotes.contains(remote2)) {
                                        remotes.add(remote2);
                                        remote_ids.add(remote2.getId());
                                        this.parent.presenter.hasNewLocalData = true;
                                    }
                                }
                            }
                        } else {
                            this.parent.presenter.hasNewLocalData = true;
                            this.roomsAll.add(_localRoom);
                        }
                    }
                }
                // Each id is kept once, in first-seen order, while the map keeps the last remote
                // per id. Rooms A [r1 'a'] and B [r2 'a', r3 'b'] give ids [a, b] and map a to r2
                // and b to r3.
                List<String> remote_ids_list = new ArrayList();
                Map<String, Remote> remote_map = new HashMap();
                for (Room room : (List<Room>) this.roomsAll) {
                    if (room.getRemotes() != null && room.getRemotes().size() > 0) {
                        for (Remote remote : room.getRemotes()) {
                            // Remotes without an id are left out of both the list and the map.
                            if (remote.getId() != null) {
                                if (!remote_ids_list.contains(remote.getId())) {
                                    remote_ids_list.add(remote.getId());
                                }
                                remote_map.put(remote.getId(), remote);
                            }
                        }
                    }
                }
                if (local_rooms != null && !local_rooms.isEmpty()) {
                    shouldSave = false;
                }
                // roomsAll, now holding the merged rooms, is passed on with the ids, the map and
                // the save flag.
                this.parent.presenter.downloadRemotes(this.roomsAll, remote_ids_list, 0, remote_map, shouldSave);
                return;
            }
            return;
        }
        this.parent.presenter.getSyncStatus().setSyncConfigState(4);
        new Event(32224).send();
    }
}
