/*
 * Checks that StandardRemoteManager saves its standard remote names, last choice and on/off states
 * so they survive a restart, and that every add or remove sends a broadcast. A restart is
 * simulated by clearing the singleton by reflection and calling getInstance again, which reads
 * everything back from storage.
 */
package com.elnotra.standardremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StandardRemoteManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetTheManager() throws Exception {
        // The private static "instance" field is cleared so that the next getInstance call builds
        // a new manager from storage.
        Field instance = StandardRemoteManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private StandardRemoteManager fresh() throws Exception {
        forgetTheManager();
        // Resets the singleton first, so every call returns a manager that has just loaded from
        // storage.
        return StandardRemoteManager.getInstance(app);
    }

    @Test
    public void theStandardRemotesAreKeptAcrossStartsAndEachChangeIsAnnounced() throws Exception {
        StandardRemoteManager manager = fresh();
        manager.addStandard("Living room");
        manager.addStandard("Bedroom");
        manager.addStandard("Living room");
        manager.removeStandard("Bedroom");
        int announced = 0;
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            announced += "intent_action_update_bt".equals(broadcast.getAction()) ? 1 : 0;
        }
        // Three adds and one remove give 4 broadcasts, so adding an existing name still announces
        // a change.
        assertEquals(4, announced);

        StandardRemoteManager restarted = fresh();
        // The repeated "Living room" is stored once and the removal was saved.
        assertEquals(Arrays.asList("Living room"), restarted.getNames());
        assertEquals("Living room", restarted.getLastStandard());

        // A remote is on until it is turned off.
        assertTrue(restarted.getStatus("Living room"));
        restarted.saveStatus("Living room", false);
        // A status can be saved for a name that is not in the list.
        restarted.saveStatus("Bedroom", true);
        assertFalse(restarted.getStatus("Living room"));
        assertTrue(restarted.getStatus("Bedroom"));
    }
}
