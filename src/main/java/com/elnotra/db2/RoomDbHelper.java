/*
 * Loads and saves rooms and the remotes they hold. A room keeps its remote ids both as a list and
 * as a JSON string. addRemoteToRoom and removeRemoteFromRoom update both, along with the room's
 * list of Remote objects, before writing the room. Reads fetch all rooms and then fill each room's
 * remotes from its id list through one shared RemoteDbHelper, either in full or in basic form for
 * all but one remote. The three counters only number calls for the log.
 */
package com.elnotra.db2;

import com.alibaba.fastjson.JSON;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import java.util.ArrayList;
import java.util.List;

public class RoomDbHelper {

    /**
     * Call counters, incremented on each query and used only in log messages.
     */
    int roomsQueryCount = 0;
    int basicRemoteQueryCount = 0;
    int remoteQueryCount = 0;

    private RemoteDbHelper remoteDbHelper = new RemoteDbHelper();

    // The remote whose id equals exceptId is loaded in full, all others with basic info only
    private void fillRoomRemotesBasic(Room room, String exceptId) {
        // A null exceptId becomes empty so equals can run on each id; ids with no stored remote
        // are skipped, and a room with no ids keeps its remotes unchanged.
        if (exceptId == null) exceptId = "";
        if (room.getRemote_ids() != null && room.getRemote_ids().size() > 0) {
            List<Remote> remotes = new ArrayList<Remote>();
            for (String remote_id : room.getRemote_ids()) {
                Remote r = null;
                if (remote_id.equals(exceptId)) {
                    r = remoteDbHelper.getRemoteById(remote_id);
                } else {
                    r = remoteDbHelper.getBasicRemoteById(remote_id);
                }
                if (r != null) {
                    remotes.add(r);
                }
            }
            room.setRemotes(remotes);
        }
    }

    /**
     * Loads every remote of the room in full; ids that are not found are dropped.
     */
    private void fillRoomRemotes(Room room) {

        if (room.getRemote_ids() != null && room.getRemote_ids().size() > 0) {
            List<Remote> remotes = new ArrayList<Remote>();
            for (String remote_id : room.getRemote_ids()) {
                Remote r = remoteDbHelper.getRemoteById(remote_id);
                if (r != null) {
                    remotes.add(r);
                }
            }
            room.setRemotes(remotes);
        }
    }

    /**
     * Does nothing for null arguments or when the room does not list the id.
     */
    public void removeRemoteFromRoom(String remote_id, Room room) {
        if (remote_id == null || room == null) {
            return;
        }

        if (room.getRemote_ids() != null && room.getRemote_ids().contains(remote_id)) {
            room.getRemote_ids().remove(remote_id);
            // The JSON copy is rewritten after the list changes so the two stay the same.
            room.setRemote_ids_json(JSON.toJSONString(room.getRemote_ids()));
            for (Remote remote : room.getRemotes()) {
                if (remote.getId().equals(remote_id)) {
                    room.getRemotes().remove(remote);
                    // Breaking right after the removal ends the for-each loop before it steps over
                    // the changed list, which would otherwise throw
                    // ConcurrentModificationException.
                    break;
                }
            }
            DataBaseManager.getInstance().updateRoom(room);
        }
    }

    /**
     * Returns null or an empty list as received; otherwise fills every room's remotes, loading
     * only exceptId in full.
     */
    public List<Room> getAllRoomsWithBasicRemote(String exceptId) {
        Logger.e("RoomDbHelper", "getAllRoomsWithBasicRemote,time:"+(basicRemoteQueryCount++));
        List<Room> rooms = getAllRooms();
        if (rooms == null || rooms.size() == 0) {
            Logger.e("RoomDbHelper", "getAllRoomsWithBasicRemote null");
            return rooms;
        }
        for (Room room : rooms) {
            Logger.e("RoomDbHelper", "name:"+room.getName()+",remotes size:"+(room.getRemote_ids() == null ? "0" : room.getRemote_ids().size()));
            fillRoomRemotesBasic(room, exceptId);
            Logger.e("RoomDbHelper", "fillRoomWithRemoteBasicInfo finish!");
        }
        Logger.e("RoomDbHelper", "getAllRoomsWithBasicRemote finish!");

        return rooms;
    }

    public void updateRoomName(Room model, String newName) {
        model.setName(newName);
        DataBaseManager.getInstance().updateRoom(model);
    }

    /**
     * Returns false only for a null argument. A remote already listed is not added again, yet the
     * room and the remote are still written and true is returned.
     */
    public boolean addRemoteToRoom(Remote remote, Room room) {
        if (remote == null || room == null) {
            return false;
        }

        if (room.getRemote_ids() == null) {
            room.setRemote_ids(new ArrayList<String>());
        }
        if (!room.getRemote_ids().contains(remote.getId())) {
            room.getRemote_ids().add(remote.getId());

            if (room.getRemotes() == null) {
                room.setRemotes(new ArrayList<Remote>());
            }
            room.getRemotes().add(remote);
            room.setRemote_ids_json(JSON.toJSONString(room.getRemote_ids()));
        }
        DataBaseManager.getInstance().updateRoom(room);
        DataBaseManager.getInstance().saveOrUpdateRemote(remote);

        return true;
    }

    public void saveRoom(Room room) {
        DataBaseManager.getInstance().saveRoomWithRemotes(room);
    }

    public void deleteRoom(Room room) {
        DataBaseManager.getInstance().deleteRoom(room);
    }

    public void updateRoom(Room room) {
        DataBaseManager.getInstance().updateRoom(room);
    }


    public List<Room> getAllRooms() {
        Logger.e("RoomDbHelper", "getAllRooms,time:"+(roomsQueryCount++));
        return DataBaseManager.getInstance().getAllRooms();
    }

    public List<Room> getAllRoomsWithRemote() {
        Logger.w("RoomDbHelper", "getAllRoomsWithRemote,times:"+(remoteQueryCount++));
        List<Room> rooms = getAllRooms();

        if (rooms == null || rooms.size() == 0) {
            return rooms;
        }

        for (Room room : rooms) {
            fillRoomRemotes(room);
        }

        return rooms;
    }

    /**
     * Clears tb_room with raw SQL; this statement touches no other table.
     */
    public void deleteAllRooms() {
        DataBaseManager.getInstance().execNonQuery("delete from tb_room");
    }
}
