/*
 * Exercises com.elnotra.db.DataBaseManager under Robolectric in three cases: saving a new DIY
 * remote, saving a remote with its layout while logged out, and replacing a set-top box's channel
 * config. Two classes share the DataBaseManager name. The setup initialises the fully qualified
 * ixtetro one, and the tests call this package's one.
 */
package com.elnotra.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;

import com.elnotra.view.remotelayout.LayoutItem;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.RoomConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DataBaseManagerTest {

    @Before
    public void installBundledDb() {
        // Runs before each test and initialises the ixtetro manager with the application context
        // before any elnotra manager call.
        com.ixtetro.database.DataBaseManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aNewDiyRemoteIsStoredUnderAFreshIdForTheLocalAuthor() {
        Remote diy = new Remote();
        diy.setId("draft");
        diy.setName("My remote");
        diy.setType(-1);
        RemoteKey key = new RemoteKey();
        key.setId(301);
        key.setRemote_id("draft");
        key.setType(2001);
        // The remote and its key both carry the draft id, so the test can see whether saveDiy
        // assigns a new one.
        diy.setKeys(new ArrayList<>(Collections.singletonList(key)));

        DataBaseManager.getInstance().saveDiy(diy, false, new Room());

        // saveDiy changes the id on the object passed in, so the new id is read back from diy
        // itself.
        assertNotEquals("draft", diy.getId());
        Remote stored = DataBaseManager.getInstance().loadRemote(diy.getId());
        assertEquals("My remote", stored.getName());
        // The author id comes from saveDiy, since the test never sets one.
        assertEquals(-10L, stored.getAuthor_id());
        assertEquals(RemoteSource.local_diy.value(), stored.getCtr_source_type());
        // The key keeps its own id, 301, through the save, even though the remote's id changed.
        assertEquals(301, stored.getKeys().get(0).getId());
    }

    @Test
    public void aRemoteEditedWhileLoggedOutIsStoredWithItsLayoutForTheNextLogin() {
        Remote air = new Remote();
        air.setId("air-9");
        air.setType(2);
        air.setAuthor_id(77);
        // Author 77 and uploaded true are set beforehand so the save can be seen to record
        // modifier -11 and to clear uploaded.
        air.setUploaded(true);
        air.setKeys(new ArrayList<RemoteKey>());
        DataBaseManager manager = DataBaseManager.getInstance();

        // The LayoutItem arguments are type 800, row 1, column 2, size 4 and key id 11, in the
        // order AirFanLayoutDbHelperTest's cells helper reads them back.
        manager.saveRemoteWithLayouts(air, Collections.singletonList(new LayoutItem(800, 1, 2, 4, 11)));

        Remote stored = manager.loadRemote("air-9");
        assertEquals(-11L, stored.getModifier_id());
        assertFalse(stored.isUploaded());
        // The source type becomes local DIY even though the remote arrived with author 77.
        assertEquals(RemoteSource.local_diy.value(), stored.getCtr_source_type());
        // The layout is stored under air-9, the remote's id, and read back by that id.
        assertEquals(11, manager.getRemoteLayouts("air-9").get(0).getKeyId());
    }

    private static RoomConfig channelConfig(String remoteId, int channelId, int number) {
        RoomConfig cfg = new RoomConfig();
        cfg.setRemote_id(remoteId);
        ChannelNum num = new ChannelNum();
        num.setChannel_id(channelId);
        num.setNum(number);
        cfg.setChannelNums(new ArrayList<>(Collections.singletonList(num)));
        return cfg;
    }

    @Test
    public void aSetTopBoxsNewChannelConfigReplacesTheCachedOneAndIsTheEnabledOne() {
        DataBaseManager manager = DataBaseManager.getInstance();
        RoomConfig first = channelConfig("stb-cfg", 3, 12);
        manager.saveRoomConfig(first);
        // Each config goes through saveRoomConfig and then updateRoomConfig, and the assertion
        // after the first pair sees number 12.
        manager.updateRoomConfig(first);
        assertEquals(12, manager.getRoomConfig("stb-cfg").getChannelNums().get(0).getNum());

        RoomConfig second = channelConfig("stb-cfg", 4, 21);
        manager.saveRoomConfig(second);
        manager.updateRoomConfig(second);

        RoomConfig shown = manager.getRoomConfig("stb-cfg");
        assertEquals(Arrays.asList(4, 21), Arrays.asList(shown.getChannelNums().get(0).getChannel_id(), shown.getChannelNums().get(0).getNum()));
        // A second config for the same remote id leaves a single cached config, so the remote id
        // acts as its key.
        assertEquals(1, manager.getRoomConfigs().size());
        assertTrue(manager.getRoomConfigs().get(0).isEnable());

        // Deleting by remote id removes the config, so the lookup afterwards returns null.
        manager.deleteRoomConfig("stb-cfg");
        assertNull(manager.getRoomConfig("stb-cfg"));
    }
}
