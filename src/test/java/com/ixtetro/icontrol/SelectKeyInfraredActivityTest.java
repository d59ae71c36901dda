/*
 * Robolectric test that SelectKeyInfraredActivity, sent a remote and then one of its keys as Event
 * objects, returns both as JSON extras with RESULT_OK and finishes.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SelectKeyInfraredActivityTest {

    /**
     * No looper is idled after sending, so the test relies on the resumed screen handling each
     * event during send.
     */
    private static void send(int id, Object object) {
        Event event = new Event();
        event.setId(id);
        event.setObject(object);
        event.send();
    }

    @Test
    public void theChosenRemoteAndKeyAreHandedBack() {
        RemoteKey power = new RemoteKey();
        power.setRemote_id("tv-1");
        power.setType(800);
        Remote tv = new Remote();
        tv.setId("tv-1");
        tv.setType(1);
        tv.setKeys(new ArrayList<>(Collections.singletonList(power)));
        SelectKeyInfraredActivity screen = Robolectric.buildActivity(SelectKeyInfraredActivity.class).setup().get();

        // The remote goes first, then the key, which belongs to tv-1 through its remote id.
        send(12006, tv);
        send(12007, power);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // Both extras are JSON strings, parsed back to check the remote's id and the key's type.
        assertEquals("tv-1", JSON.parseObject(result.getStringExtra("remote"), Remote.class).getId());
        assertEquals(800, JSON.parseObject(result.getStringExtra("key"), RemoteKey.class).getType());
        assertTrue(screen.isFinishing());
    }
}
