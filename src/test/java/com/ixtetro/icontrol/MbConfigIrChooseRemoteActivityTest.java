/*
 * Checks MbConfigIrChooseRemoteActivity, the step before the key screen. It lists the remotes
 * found in the scenes held by RemoteStateManager. Clicking one opens MbConfigIrChooseKeyActivity
 * for a result, and the screen passes that answer back to its own caller. The test plays the key
 * screen's part itself by feeding a result through receiveResult.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MbConfigIrChooseRemoteActivityTest {

    @Test
    public void aChosenRemoteOpensItsKeysAndTheChosenKeyIsHandedBack() {
        Remote tv = new Remote();
        tv.setId("tv-1");
        tv.setName("Bedroom TV");
        Room bedroom = new Room();
        bedroom.setName("Bedroom");
        bedroom.setRemotes(new ArrayList<>(Collections.singletonList(tv)));
        // One room holding one remote gives a list of exactly one row, whose label must be the
        // remote's name rather than the room's name.
        RemoteStateManager.getInstance().setScenes(new ArrayList<>(Collections.singletonList(bedroom)));

        try {
            MbConfigIrChooseRemoteActivity activity = Robolectric.buildActivity(MbConfigIrChooseRemoteActivity.class).setup().get();
            assertEquals(1, activity.lst_remotes.getAdapter().getCount());
            View row = activity.lst_remotes.getAdapter().getView(0, null, activity.lst_remotes);
            assertEquals("Bedroom TV", ((TextView) row.findViewById(R.id.remote_name)).getText().toString());

            row.performClick();
            // The key screen is started for a result, so it appears among starts-for-result, with
            // the chosen remote's id as its remote_id extra.
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(MbConfigIrChooseKeyActivity.class.getName(), next.intent.getComponent().getClassName());
            assertEquals("tv-1", next.intent.getStringExtra("remote_id"));

            // This is the answer the key screen gives on a choice: result code 10000 plus the
            // remote and key ids.
            Intent chosen = new Intent().putExtra("remote_id", "tv-1").putExtra("key_id", 5L);
            // receiveResult delivers the answer to onActivityResult as if the key screen had
            // finished. This screen must then finish with the same code and key id.
            shadowOf(activity).receiveResult(next.intent, 10000, chosen);
            assertTrue(activity.isFinishing());
            assertEquals(10000, shadowOf(activity).getResultCode());
            assertEquals(5L, shadowOf(activity).getResultIntent().getLongExtra("key_id", 0));
        } finally {
            // the scenes load again from the database: later tests see no trace of this one
            RemoteStateManager.getInstance().setScenes(null);
        }
    }
}
