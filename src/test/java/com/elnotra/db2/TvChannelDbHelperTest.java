/*
 * Checks which channels count as enabled and in what order. Channels flagged enabled are included,
 * plus those numbered in the saved room config. They are sorted by priority from high to low, then
 * by sort key.
 */
package com.elnotra.db2;

import static org.junit.Assert.assertEquals;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.star.model.Channel;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TvChannelDbHelperTest {

    @Before
    public void installBundledDb() {
        DataBaseManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Saves the channel as well as building it, so callers may ignore the result.
     */
    private static Channel channel(int id, String name, boolean enable, int priority, String sortKey) {
        Channel channel = new Channel();
        channel.setId(id);
        channel.setName(name);
        channel.setEnable(enable);
        channel.setPriority(priority);
        channel.setSort_key(sortKey);
        DataBaseManager.getInstance().saveRecord(channel);
        return channel;
    }

    @Test
    public void enabledChannelsAndThoseOfTheEnabledRoomConfigComeByPriorityThenSortKey() {
        channel(101, "News", true, 0, "b");
        channel(102, "Sport", true, 5, "z");
        // Movies is disabled, but it gets number 7 in the room config below, which brings it into
        // the enabled list.
        Channel numbered = channel(103, "Movies", false, 0, "a");
        channel(104, "Hidden", false, 9, "a");
        RoomConfig cfg = new RoomConfig();
        cfg.setRemote_id("stb-1");
        ChannelNum num = new ChannelNum();
        num.setChannel_id(numbered.getId());
        num.setNum(7);
        cfg.setChannelNums(new ArrayList<>(Collections.singletonList(num)));
        // This single save, with no enable call, is enough for Movies to appear in the list below.
        new RoomConfigDbHelper().saveRoomConfig(cfg);

        List<String> names = new ArrayList<>();
        for (Channel c : new TvChannelDbHelper().loadEnabledChannels()) {
            names.add(c.getName());
        }

        // Sport leads with priority 5. Movies and News share priority 0 and go by sort key, "a"
        // before "b". Hidden is disabled and not numbered, so it is left out despite priority 9.
        assertEquals(Arrays.asList("Sport", "Movies", "News"), names);
    }
}
