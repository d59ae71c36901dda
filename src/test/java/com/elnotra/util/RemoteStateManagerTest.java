/*
 * Checks that the remote marked as last used is found again after the RemoteStateManager singleton
 * is rebuilt and given the rooms that hold that remote.
 */
package com.elnotra.util;

import static org.junit.Assert.assertSame;

import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RemoteStateManagerTest {

    @After
    public void forgetTheRemotes() {
        // Both the last-used remote and the scenes are reset, because the singleton keeps them
        // between tests.
        RemoteStateManager.getInstance().setLastUsedRemote(null);
        RemoteStateManager.getInstance().setScenes(null);
    }

    /** The remote last used is found again from the preferences once the app has restarted (a new manager with the scenes loaded). */
    @Test
    public void theLastUsedRemoteIsFoundAgainAfterARestart() throws Exception {
        Remote fan = new Remote();
        fan.setId("fan-7");
        fan.setType(3);
        Room room = new Room();
        room.setRemotes(new ArrayList<Remote>(Arrays.asList(fan)));
        // Marking the remote as last used happens before the singleton is discarded, so only what
        // it persisted can survive.
        RemoteStateManager.getInstance().setLastUsedRemote(fan);

        // The static instance field is set to null through reflection, so the next getInstance
        // builds a new manager.
        Field instance = RemoteStateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The new manager only has the room list to search, and fan sits in that list.
        RemoteStateManager.getInstance().setScenes(new ArrayList<Room>(Arrays.asList(room)));

        // assertSame requires the very Remote object from the rooms, not an equal copy.
        assertSame(fan, RemoteStateManager.getInstance().getLastUsedRemote());
    }
}
