/*
 * Exercises the room-config and standard-remote helpers against the database. A room config
 * belongs to a remote id: a plain save for the same remote replaces the earlier config, while the
 * keep-old save adds another. Enabling one config leaves only that one enabled. Standard remote
 * maps are rows of controller, remote and map id, and they can be deleted one remote at a time or
 * for a whole map id.
 */
package com.elnotra.db2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.ixtetro.database.DataBaseManager;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.RoomConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbHelpersTest {

    @Before
    public void installBundledDb() {
        DataBaseManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a config whose channel numbers run 1, 2, ... in argument order. For example,
     * config("tv", 11, 12) gives channel 11 number 1 and channel 12 number 2.
     */
    private static RoomConfig config(String remoteId, int... channels) {
        RoomConfig cfg = new RoomConfig();
        cfg.setRemote_id(remoteId);
        List<ChannelNum> nums = new ArrayList<>();
        for (int i = 0; i < channels.length; i++) {
            ChannelNum num = new ChannelNum();
            num.setChannel_id(channels[i]);
            num.setNum(i + 1);
            nums.add(num);
        }
        cfg.setChannelNums(nums);
        return cfg;
    }

    @Test
    public void roomConfigOfARemoteIsReplacedAndOnlyTheLastEnabled() {
        RoomConfigDbHelper helper = new RoomConfigDbHelper();
        // The fresh database has no enabled channels before any config is saved here.
        assertTrue(new TvChannelDbHelper().loadEnabledChannels().isEmpty());

        helper.saveRoomConfig(config("tv", 11, 12));
        // This second plain save for "tv" replaces the first, so afterwards the config holds only
        // channel 13.
        helper.saveRoomConfig(config("tv", 13));
        RoomConfig other = config("stb", 14);
        helper.saveRoomConfigKeepOld(other);
        helper.enableRoomConfig(other);

        RoomConfig tv = helper.getRoomConfigByRemote("tv");
        assertNotNull(tv);
        assertEquals(1, tv.getChannelNums().size());
        assertEquals(13, tv.getChannelNums().get(0).getChannel_id());
        assertEquals(2, helper.getAllRoomConfigs().size());
        // Enabling "stb" leaves the "tv" config read back as disabled.
        assertEquals(Arrays.asList(false, true), Arrays.asList(tv.isEnable(), helper.getRoomConfigByRemote("stb").isEnable()));

        helper.deleteAllRoomConfigs();
        assertTrue(helper.getAllRoomConfigs().isEmpty());
    }

    @Test
    public void standardRemoteMapsAreDeletedPerController() {
        StandardRemoteDbHelper helper = new StandardRemoteDbHelper();
        helper.addStandardRemoteMap("hub", "tv", 5);
        helper.addStandardRemoteMap("hub", "stb", 5);
        helper.addStandardRemoteMap("hub", "fan", 6);

        helper.deleteStandardRemoteMapByController("hub", "tv", 5);
        // Map id 5 still has "stb" after only "tv" was removed, so both 5 and 6 remain listed for
        // "hub".
        assertEquals(Arrays.asList(5, 6), helper.getMapIdsByStandardId("hub"));
        assertEquals("stb", helper.getRemotesByStandardId("hub").get(0).remoteId);

        // Deleting by map id removes every remote still under 5, leaving only 6.
        helper.deleteStandardRemoteMap("hub", 5);
        assertEquals(Arrays.asList(6), helper.getMapIdsByStandardId("hub"));
    }
}
