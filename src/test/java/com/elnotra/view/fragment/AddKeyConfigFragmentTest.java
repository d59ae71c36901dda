/*
 * Tests adding a key to the shown remote by copying a key from another remote in the same room.
 * The helper builds room 2 with the shown remote and a box holding key 77 (type 806, one Infrared
 * code), and makes room 2 and the shown remote current through IControlApplication. It also stores
 * one ApplianceKeyType, opens AddKeyActivity_, and picks the box and its key. One test then picks
 * the key type and finishes, the other finishes without one. The @After hook deletes the keys
 * stored for the shown remote and the ApplianceKeyType row.
 */
package com.elnotra.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.AddKeyActivity_;
import com.ixtetro.remote.entity.ApplianceKeyType;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddKeyConfigFragmentTest {

    Remote shown;
    ApplianceKeyType volumeDown;

    @After
    public void forgetTheScenesAndStoredRows() {
        RemoteStateManager.getInstance().setScenes(null);
        DataBaseManager.getInstance().deleteKeysByRemoteId(shown.getId());
        DataBaseManager.getInstance().deleteRecord(volumeDown);
    }

    @Test
    public void aKeyOfAnotherRemoteIsSavedOnTheShownRemoteUnderTheChosenType() {
        AddKeyActivity_ screen = openTheKeyTypesForTheBoxsMuteKey("tv-a");

        ((ListView) screen.findViewById(R.id.listview_addkey_select_new_keytype)).performItemClick(null, 0, 0);
        screen.findViewById(R.id.btn_addkey_finish).performClick();

        assertTrue(screen.isFinishing());
        RemoteKey added = shown.getKeys().get(0);
        // The copy takes the chosen type 809 rather than the source key's 806, and the shown
        // remote's id rather than box-b.
        assertEquals(809, added.getType());
        assertEquals("tv-a", added.getRemote_id());
        List<RemoteKey> stored = DataBaseManager.getInstance().getKeysByRemoteId("tv-a");
        assertEquals(1, stored.size());
        assertEquals(809, stored.get(0).getType());
        // One infrared row stored under the new key's id shows that the source key's code was
        // copied along with the key.
        assertEquals(1, DataBaseManager.getInstance().getInfraredsByKeyId(stored.get(0).getId()).size());
    }

    @Test
    public void savingBeforeAKeyTypeIsChosenStoresNothingAndStays() {
        AddKeyActivity_ screen = openTheKeyTypesForTheBoxsMuteKey("tv-d");

        screen.findViewById(R.id.btn_addkey_finish).performClick();

        // With no type chosen, the finish button keeps the screen open and the shown remote's key
        // list stays null.
        assertFalse(screen.isFinishing());
        assertEquals(null, shown.getKeys());
        assertTrue(DataBaseManager.getInstance().getKeysByRemoteId("tv-d").isEmpty());
    }

    private AddKeyActivity_ openTheKeyTypesForTheBoxsMuteKey(String shownId) {
        shown = remote(shownId, "Living room TV");
        Remote other = remote("box-b", "Set-top box");
        RemoteKey mute = new RemoteKey();
        mute.setId(77);
        mute.setType(806);
        mute.setRemote_id("box-b");
        Infrared code = new Infrared();
        code.setKey_id(77);
        mute.setInfrareds(new ArrayList<>(Collections.singletonList(code)));
        other.setKeys(new ArrayList<>(Collections.singletonList(mute)));
        Room room = new Room();
        room.setNo(2);
        room.setRemotes(new ArrayList<>(Arrays.asList(shown, other)));
        RemoteStateManager.getInstance().setScenes(new ArrayList<>(Collections.singletonList(room)));
        // The displayed scene and the remote remembered for that room are what make tv-a or tv-d
        // the remote that receives the key.
        IControlApplication.getInstance().saveDisplayedSceneId(2);
        IControlApplication.getInstance().setRemoteIdForRoom(2, shownId);
        volumeDown = new ApplianceKeyType();
        volumeDown.setId(1);
        volumeDown.setCtrType(1);
        volumeDown.setKeyType(809);
        DataBaseManager.getInstance().saveOrUpdateRecord(volumeDown);
        AddKeyActivity_ screen = Robolectric.buildActivity(AddKeyActivity_.class).setup().get();

        ListView remotes = (ListView) screen.findViewById(R.id.listview_addkey_select_remote);
        // Of the room's two remotes, only one is offered. Tapping it lists its keys, and the mute
        // key is at position 0.
        assertEquals(1, remotes.getAdapter().getCount());
        remotes.performItemClick(null, 0, 0);
        // Idling the main looper lets the screen move to the next list before that list is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) screen.findViewById(R.id.listview_addkey_select_key)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static Remote remote(String id, String name) {
        Remote remote = new Remote();
        remote.setId(id);
        remote.setName(name);
        remote.setType(1);
        return remote;
    }
}
