/*
 * Robolectric test that StbRemoteActivity shows the remote set for the displayed scene. A remote
 * with one key is saved to DataBaseManager and bound to the scene through
 * IControlApplication.setRemoteIdForRoom. The screen is expected to take the remote's name as its
 * title and host a NormalIrRemoteFragment holding that remote.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StbRemoteActivityTest {

    @Test
    public void theSceneDefaultRemoteIsShownOnTheRemoteScreen() {
        Remote tv = new Remote();
        tv.setId("tv-1");
        tv.setName("Bedroom TV");
        tv.setType(2);
        RemoteKey power = new RemoteKey();
        power.setRemote_id("tv-1");
        power.setType(800);
        tv.setKeys(new ArrayList<>(Collections.singletonList(power)));
        DataBaseManager.getInstance().saveRemoteNoLayout(tv);
        // Whichever scene is displayed gets the remote, so the test needs no particular scene id.
        int scene = IControlApplication.getInstance().getDisplayedSceneId();
        IControlApplication.getInstance().setRemoteIdForRoom(scene, "tv-1");

        StbRemoteActivity screen = Robolectric.buildActivity(StbRemoteActivity.class).setup().get();

        assertEquals("Bedroom TV", ((TextView) screen.findViewById(R.id.txtview_title)).getText().toString());
        NormalIrRemoteFragment shown = (NormalIrRemoteFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fr_container);
        // The fragment in fr_container must be the same object the activity holds, and its layout
        // must hold the same remote and be attached to a parent view.
        assertSame(screen.fragment, shown);
        assertEquals("tv-1", shown.remote.getId());
        assertSame(shown.remote, shown.remoteLayout.getRemote());
        assertNotNull(shown.remoteLayout.getParent());
    }
}
