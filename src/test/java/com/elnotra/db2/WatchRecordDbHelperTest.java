/*
 * Checks that a watch record is stored only when its times are set, that it is read back through
 * the manager's infrared channel list, and that clearing that list removes it.
 */
package com.elnotra.db2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.star.model.WatchRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WatchRecordDbHelperTest {

    @Before
    public void installBundledDb() {
        DataBaseManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aWatchedShowIsRecordedOnlyWithItsTimesAndClearedAfterUpload() {
        com.elnotra.db.DataBaseManager manager = com.elnotra.db.DataBaseManager.getInstance();
        WatchRecordDbHelper helper = new WatchRecordDbHelper();
        WatchRecord watched = new WatchRecord();
        watched.setChannel_id(5);
        watched.setPt(new Date(1000));
        watched.setEt(new Date(2000));
        // A record without pt and et set, which must not be stored.
        WatchRecord untimed = new WatchRecord();
        untimed.setChannel_id(6);

        helper.saveWatchRecord(watched);
        helper.saveWatchRecord(untimed);

        // Only channel 5's record was kept.
        assertEquals(1, manager.getInfraredChannels().size());
        assertEquals(5, manager.getInfraredChannels().get(0).getChannel_id());
        // The record is cleared from the same list it was read from.
        manager.clearInfraredChannels();
        assertTrue(manager.getInfraredChannels().isEmpty());
    }
}
