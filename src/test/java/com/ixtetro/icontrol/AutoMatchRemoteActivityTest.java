/*
 * Tests AutoMatchRemoteActivity_ in two ways: paging through candidate remotes with the next and
 * last buttons, and handling a learned infrared code that matches remotes stored locally. The
 * tests set the screen's fields directly (matchedRemotes, matchedIndex and matchHandler) instead
 * of letting the screen match on its own. candidate builds the small remote that both tests need.
 * The stored remotes are deleted in a finally block, so the shared database is left as it was
 * found.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elnotra.app.Event;
import com.elnotra.db.DataBaseManager;
import com.elnotra.dev.IControlIRData;
import com.ixtetro.local.LocalIrDb;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoMatchRemoteActivityTest {

    /**
     * Builds a remote of type 1 with one key of type 800, tied to the remote by remote_id; the
     * keys sit in an ArrayList so they can be changed later.
     */
    private static Remote candidate(String id) {
        Remote remote = new Remote();
        remote.setId(id);
        remote.setType(1);
        RemoteKey power = new RemoteKey();
        power.setRemote_id(id);
        power.setType(800);
        remote.setKeys(new ArrayList<>(Collections.singletonList(power)));
        return remote;
    }

    @Test
    public void nextAndPreviousMoveThroughTheCandidateRemotes() {
        // As on a device, unbinding a connection that is no longer bound throws (the device check
        // unbinds the UART services again when they disconnect).
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        AutoMatchRemoteActivity screen = Robolectric.buildActivity(AutoMatchRemoteActivity_.class,
                new Intent().putExtra("intent_params_machine_type", 1)).setup().get();
        // These candidates replace whatever the screen matched on start, and index 0 is the
        // current one.
        screen.matchedRemotes = new ArrayList<>();
        for (String id : new String[]{"r1", "r2", "r3"}) {
            screen.matchedRemotes.add(candidate(id));
        }
        screen.matchedIndex = 0;

        screen.layoutNext.performClick();
        // One next click from index 0 moves to 1 and makes candidate 1 current.
        assertEquals(1, screen.matchedIndex);
        assertSame(screen.matchedRemotes.get(1), screen.currentRemote);

        screen.layoutNext.performClick();
        // Two more clicks would reach index 3, but with three candidates the index stops at 2.
        screen.layoutNext.performClick();
        assertEquals("the last candidate stays", 2, screen.matchedIndex);

        screen.layoutLast.performClick();
        // One last click from index 2 goes back to candidate 1.
        assertSame(screen.matchedRemotes.get(1), screen.currentRemote);
    }

    @Test
    public void aLearnedCodeMatchingSeveralLocalRemotesListsThemAllAndRefreshesOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        AutoMatchRemoteActivity screen = Robolectric.buildActivity(AutoMatchRemoteActivity_.class,
                new Intent().putExtra("intent_params_machine_type", 1)).setup().get();
        // The same five bytes go into both stored remotes and into the event, so both remotes
        // match it.
        byte[] code = {7, 3, 7, 3, 7};
        List<Remote> stored = new ArrayList<>();
        for (String id : new String[]{"learned-a", "learned-b"}) {
            Remote remote = candidate(id);
            Infrared infrared = new Infrared();
            infrared.setData(code);
            // Each key gets its own id from LocalIrDb.nextId, so the two keys do not share an id.
            remote.getKeys().get(0).setId(LocalIrDb.nextId());
            remote.getKeys().get(0).setInfrareds(new ArrayList<>(Arrays.asList(infrared)));
            DataBaseManager.getInstance().saveRemoteNoLayout(remote);
            stored.add(remote);
        }
        final int[] refreshes = {0};
        // Swaps the screen's handler for one that only counts message 101, so the test sees how
        // many refreshes the match posts without the screen acting on them.
        screen.matchHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 101) {
                    refreshes[0]++;
                }
            }
        };

        try {
            // Event 201 carries the learned code inside an IControlIRData, built by reflection
            // with the values 38000 and 0 ahead of the bytes.
            screen.onEventMainThread(new Event(201, ReflectionHelpers.callConstructor(IControlIRData.class,
                    ClassParameter.from(int.class, 38000), ClassParameter.from(int.class, 0),
                    ClassParameter.from(byte[].class, code))));
            // Runs what the event posted to the main looper, handler messages included, before
            // anything is checked.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(2, screen.matchedRemotes.size());
            // Both remotes match, yet exactly one refresh message is expected and no dialog.
            assertEquals(1, refreshes[0]);
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            for (Remote remote : stored) {
                DataBaseManager.getInstance().deleteRemote(remote);
            }
        }
    }
}
