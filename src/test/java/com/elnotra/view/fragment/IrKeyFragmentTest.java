/*
 * Checks the infrared branch of SelectKeyInfraredActivity. One room holding one TV with three keys
 * is put in the shared scenes, and the remote is picked from a list whose ListView then shows its
 * keys. Only keys that have infrared codes are offered. The picked key and its remote return as
 * JSON extras in an OK result that finishes the screen.
 */
package com.elnotra.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.SelectKeyInfraredActivity;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IrKeyFragmentTest {

    @After
    public void forgetTheScenes() {
        RemoteStateManager.getInstance().setScenes(null);
    }

    @Test
    public void aRemoteAndOneOfItsLearnedKeysArePickedAndHandedBackToTheTimer() {
        Remote tv = new Remote();
        tv.setId("tv-7");
        tv.setName("Hall TV");
        tv.setType(1);
        // Two of the keys have codes. The third, Mute, has none and is expected to be left out,
        // which leaves two rows.
        tv.setKeys(new ArrayList<>(Arrays.asList(key(800, "", true), key(0, "Netflix", true), key(801, "Mute", false))));
        Room hall = new Room();
        hall.setNo(1);
        hall.setRemotes(new ArrayList<>(Collections.singletonList(tv)));
        RemoteStateManager.getInstance().setScenes(new ArrayList<>(Collections.singletonList(hall)));
        SelectKeyInfraredActivity screen = Robolectric.buildActivity(SelectKeyInfraredActivity.class).setup().get();

        ((ListView) screen.findViewById(R.id.listview_select)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The view is looked up again because the same id now holds the key list.
        ListView keys = (ListView) screen.findViewById(R.id.listview_select);
        assertEquals(2, keys.getAdapter().getCount());
        // A key with a type and an empty name shows its type's name. The key of type 0 shows its
        // own name instead.
        assertEquals(RemoteUtils.getKeyTypeName(800), keys.getAdapter().getItem(0));
        assertEquals("Netflix", keys.getAdapter().getItem(1));
        keys.performItemClick(null, 1, 1);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The remote and the key both come back as JSON strings, which fastjson parses back into
        // entities.
        assertEquals("tv-7", JSON.parseObject(result.getStringExtra("remote"), Remote.class).getId());
        assertEquals("Netflix", JSON.parseObject(result.getStringExtra("key"), RemoteKey.class).getName());
    }

    /**
     * Builds a key of tv-7. A learned key gets one empty Infrared, which is enough for it to count
     * as having a code.
     */
    private static RemoteKey key(int type, String name, boolean learned) {
        RemoteKey key = new RemoteKey();
        key.setType(type);
        key.setName(name);
        key.setRemote_id("tv-7");
        if (learned) {
            key.setInfrareds(new ArrayList<>(Collections.singletonList(new Infrared())));
        }
        return key;
    }
}
