/*
 * Checks MbConfigIrChooseKeyActivity, which lists the keys of one stored remote that can be put on
 * a plug and returns the one picked. The test stores a remote through DataBaseManager, opens the
 * screen with that remote's remote_id, then inspects the list adapter. It clicks a row and reads
 * the result. The finally block deletes the remote so the shared database holds nothing
 * afterwards.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import com.elnotra.db.DataBaseManager;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MbConfigIrChooseKeyActivityTest {

    /**
     * Every key belongs to remote fan-1. withInfrared decides whether a key gets one two-byte
     * infrared at 38000, which is what separates an offerable learnt key from an empty one.
     */
    private static RemoteKey key(long id, int type, String name, boolean withInfrared) {
        RemoteKey key = new RemoteKey();
        key.setId(id);
        key.setRemote_id("fan-1");
        key.setType(type);
        key.setName(name);
        if (withInfrared) {
            Infrared infrared = new Infrared();
            infrared.setData(new byte[]{1, 2});
            infrared.setFreq(38000);
            key.setInfrareds(new ArrayList<>(Collections.singletonList(infrared)));
        }
        return key;
    }

    // Only the power key (800) and learnt keys (-90) holding infrared codes can be put on a plug.
    @Test
    public void onlyPowerAndLearntKeysWithCodesAreOfferedAndTheChoiceReturns() {
        Remote fan = new Remote();
        fan.setId("fan-1");
        fan.setName("Fan");
        // Of these four keys, key 13 is learnt but has no infrared and key 14 is type 801. Only
        // keys 11 and 12 should be listed, in stored order.
        fan.setKeys(new ArrayList<>(Arrays.asList(key(11, 800, "Power", true), key(12, -90, "Learnt", true),
                key(13, -90, "Empty", false), key(14, 801, "Mode", true))));
        // The screen is given only the remote_id extra, so the remote must be stored first for the
        // screen to find it.
        DataBaseManager.getInstance().saveRemoteNoLayout(fan);

        try {
            MbConfigIrChooseKeyActivity activity = Robolectric.buildActivity(MbConfigIrChooseKeyActivity.class,
                    new Intent().putExtra("remote_id", "fan-1")).setup().get();
            ListAdapter keys = activity.lst_keys.getAdapter();
            assertEquals(2, keys.getCount());
            assertEquals(Arrays.asList(11L, 12L), Arrays.asList(((RemoteKey) keys.getItem(0)).getId(), ((RemoteKey) keys.getItem(1)).getId()));

            // getView builds the row for position 1, the learnt key 12. Clicking it must finish
            // the screen with result code 10000 and the remote and key ids as extras.
            keys.getView(1, null, activity.lst_keys).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(10000, shadowOf(activity).getResultCode());
            Intent result = shadowOf(activity).getResultIntent();
            assertEquals("fan-1", result.getStringExtra("remote_id"));
            assertEquals(12L, result.getLongExtra("key_id", 0));
        } finally {
            DataBaseManager.getInstance().deleteRemote(fan);
        }
    }
}
