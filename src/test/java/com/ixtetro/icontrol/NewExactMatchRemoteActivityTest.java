/*
 * Checks how NewExactMatchRemoteActivity steps through candidate remotes. After a key is answered
 * as not working, advanceAfterKey records that key's signal as wrong and moves currentRemote on to
 * the next candidate that has keys. The tests set remoteList and currentRemote directly, then call
 * the step themselves.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NewExactMatchRemoteActivityTest {

    /**
     * Each candidate has one power key of type 800 carrying one infrared whose ir_mark is unique
     * to the candidate. A recorded wrong mark therefore shows which candidate's signal was
     * rejected.
     */
    private static Remote candidate(String id, int irMark) {
        Infrared ir = new Infrared();
        ir.setKey_type(800);
        ir.setIr_mark(irMark);
        RemoteKey power = new RemoteKey();
        power.setRemote_id(id);
        power.setType(800);
        power.setInfrareds(new ArrayList<>(Collections.singletonList(ir)));
        Remote remote = new Remote();
        remote.setId(id);
        remote.setType(1);
        remote.setKeys(new ArrayList<>(Collections.singletonList(power)));
        return remote;
    }

    @Test
    public void aKeyAnsweredNoMarksItsSignalWrongAndMovesToTheNextCandidate() {
        NewExactMatchRemoteActivity screen = Robolectric.buildActivity(NewExactMatchRemoteActivity.class,
                new Intent().putExtra("intent_params_machine_type", 1)).setup().get();
        // This replaces whatever list the screen built at start, so the step works only on these
        // candidates.
        screen.remoteList = new ArrayList<>();
        screen.remoteList.add(candidate("r1", 11));
        screen.remoteList.add(candidate("r2", 22));
        screen.currentRemote = screen.remoteList.get(0);

        // Called with the current candidate's power key, as after the user answers that it did
        // nothing.
        screen.advanceAfterKey(screen.currentRemote.getKeys().get(0));

        assertSame(screen.remoteList.get(1), screen.currentRemote);
        // Exactly one wrong mark must be kept: 11, from r1.
        assertEquals(1, screen.matchState.getWrongMarks().size());
        assertEquals(11, screen.matchState.getWrongMarks().get(0).getIr_mark());
    }

    @Test
    public void aCandidateWithNoKeysIsPassedOverForTheNextOne() {
        NewExactMatchRemoteActivity screen = Robolectric.buildActivity(NewExactMatchRemoteActivity.class,
                new Intent().putExtra("intent_params_machine_type", 1)).setup().get();
        Remote keyless = new Remote();
        keyless.setId("r2");
        keyless.setKeys(new ArrayList<>());
        screen.remoteList = new ArrayList<>();
        screen.remoteList.add(candidate("r1", 11));
        // r2 has an empty key list, so it has nothing to try and must be skipped. The step lands
        // on r3 at index 2.
        screen.remoteList.add(keyless);
        screen.remoteList.add(candidate("r3", 33));
        screen.currentRemote = screen.remoteList.get(0);

        screen.advanceAfterKey(screen.currentRemote.getKeys().get(0));

        assertSame(screen.remoteList.get(2), screen.currentRemote);
    }
}
