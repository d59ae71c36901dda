/*
 * Checks that a remote added to a room is listed with it once, even when added twice, and comes
 * loaded in basic form with the room. Removing it from the room empties the room's ids but keeps
 * the remote itself stored.
 */
package com.elnotra.db2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomDbHelperTest {

    @Before
    public void installBundledDb() {
        DataBaseManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aRemoteAddedToARoomIsLoadedWithItAndRemovedFromIt() {
        RoomDbHelper helper = new RoomDbHelper();
        Room room = new Room();
        room.setNo(1);
        room.setName("Bedroom");
        helper.saveRoom(room);
        Remote fan = new Remote();
        fan.setId("fan-1");
        fan.setName("Fan");
        fan.setType(3);

        helper.addRemoteToRoom(fan, room);
        // Adding the same remote again must not list it twice.
        helper.addRemoteToRoom(fan, room);

        // Only one room exists here, so the list holds exactly that room, with the remote loaded
        // by its id.
        List<Room> rooms = helper.getAllRoomsWithBasicRemote(null);
        assertEquals(1, rooms.size());
        assertEquals(Arrays.asList("fan-1"), rooms.get(0).getRemote_ids());
        assertEquals("Fan", rooms.get(0).getRemotes().get(0).getName());

        helper.removeRemoteFromRoom("fan-1", rooms.get(0));
        assertTrue(helper.getAllRoomsWithBasicRemote(null).get(0).getRemote_ids().isEmpty());
        // The remote row outlives its removal from the room.
        assertEquals("Fan", new RemoteDbHelper().getBasicRemoteById("fan-1").getName());
    }
}
