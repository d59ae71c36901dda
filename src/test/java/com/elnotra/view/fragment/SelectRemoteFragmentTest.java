/*
 * Launches the add-key screen over a prepared scene and checks that no remote is offered to copy
 * from. The scene is one room, number 4, holding a remote of type 1 and a remote of type 2 with
 * layout 20, and the type 1 remote is marked as that room's current one. The scenes live in the
 * RemoteStateManager singleton and outlive a single test, so the teardown empties them again.
 */
package com.elnotra.view.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.AddKeyActivity_;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelectRemoteFragmentTest {

    @After
    public void forgetTheScenes() {
        // Clears the shared scene list so this room does not reach later tests that run in the
        // same process.
        RemoteStateManager.getInstance().setScenes(null);
    }

    @Test
    public void aRoomHoldingOnlyTheShownRemoteAndAnAirConditionerOffersNoRemoteToCopyFrom() {
        Remote tv = new Remote();
        tv.setId("tv-a");
        tv.setType(1);
        Remote air = new Remote();
        air.setId("air-c");
        air.setType(2);
        air.setLayout_id(20);
        Room room = new Room();
        room.setNo(4);
        room.setRemotes(new ArrayList<>(Arrays.asList(tv, air)));
        // The scenes, the displayed scene id and the room's remote id must all be set before the
        // activity is built below, because the asserted views are checked right after setup() runs
        // the activity's creation lifecycle.
        RemoteStateManager.getInstance().setScenes(new ArrayList<>(Arrays.asList(room)));
        IControlApplication.getInstance().saveDisplayedSceneId(4);
        IControlApplication.getInstance().setRemoteIdForRoom(4, "tv-a");

        AddKeyActivity_ screen = Robolectric.buildActivity(AddKeyActivity_.class).setup().get();

        // The notice is shown and the list is gone, so the screen found nothing selectable in room
        // 4.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlayout_addkey_select_remote_notice_for_no_selectable_remotes).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.listview_addkey_select_remote).getVisibility());
    }
}
