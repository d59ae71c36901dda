/*
 * Adds a room named Study through AddSceneActivity and finds it among all stored rooms. It then
 * checks that the screen moved on to MachineTypeSelectActivity, passed that room's number as the
 * scene id and finished itself.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elnotra.db2.RoomDbHelper;
import com.ixtetro.remote.entity.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddSceneActivityTest {

    @Test
    public void anAddedSceneIsStoredAndLeadsToPickingItsFirstRemote() {
        AddSceneActivity screen = Robolectric.buildActivity(AddSceneActivity.class).setup().get();

        screen.addScene("Study");

        Room stored = null;
        // Every stored room is scanned, so the last one named Study wins; if none was saved,
        // stored stays null and the next assertion throws.
        for (Room room : new RoomDbHelper().getAllRooms()) {
            if ("Study".equals(room.getName())) stored = room;
        }
        assertEquals("Study", stored.getName());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MachineTypeSelectActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail rather than match a real room number.
        assertEquals(stored.getNo(), next.getIntExtra("intent_params_scene_id", -1));
        assertTrue(screen.isFinishing());
    }
}
