/*
 * Drives AutoMatchRemoteActivity's next and previous buttons over three hand-made candidate
 * remotes and checks the index and current remote after each click. candidate builds a small
 * remote: type 1, with one key of type 800 tied to the same id.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AutoMatchRemoteActivityTest {

    private static Remote candidate(String id) {
        Remote remote = new Remote();
        remote.setId(id);
        remote.setType(1);
        RemoteKey power = new RemoteKey();
        power.setRemote_id(id);
        power.setType(800);
        // The key list is copied into an ArrayList because Collections.singletonList alone is
        // fixed-size and cannot be changed later.
        remote.setKeys(new ArrayList<>(Collections.singletonList(power)));
        return remote;
    }

    @Test
    public void nextAndPreviousMoveThroughTheCandidateRemotes() {
        // As on a device, unbinding a connection that is no longer bound throws (the device check
        // unbinds the UART services again when they disconnect).
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // The generated AutoMatchRemoteActivity_ subclass is built, with machine type 1 in its
        // intent.
        AutoMatchRemoteActivity screen = Robolectric.buildActivity(AutoMatchRemoteActivity_.class,
                new Intent().putExtra("intent_params_machine_type", 1)).setup().get();
        // The candidates and the index are set directly after setup, replacing whatever the screen
        // loaded on its own.
        screen.matchedRemotes = new ArrayList<>();
        for (String id : new String[]{"r1", "r2", "r3"}) {
            screen.matchedRemotes.add(candidate(id));
        }
        screen.matchedIndex = 0;

        screen.layoutNext.performClick();
        assertEquals(1, screen.matchedIndex);
        assertSame(screen.matchedRemotes.get(1), screen.currentRemote);

        // Trace: from index 1, one next reaches 2 and a second next stays at 2 because there is no
        // fourth candidate.
        screen.layoutNext.performClick();
        screen.layoutNext.performClick();
        assertEquals("the last candidate stays", 2, screen.matchedIndex);

        // Previous from index 2 lands back on index 1, the middle candidate.
        screen.layoutLast.performClick();
        assertSame(screen.matchedRemotes.get(1), screen.currentRemote);
    }
}
