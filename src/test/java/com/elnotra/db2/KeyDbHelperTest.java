/*
 * Checks how exact matching picks the next key to try for an appliance type. Keys are taken in seq
 * order, skipping those already marked OK on the page and those listed as failed. When none is
 * left, the result is -1.
 */
package com.elnotra.db2;

import static org.junit.Assert.assertEquals;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.remote.entity.MatchKey;
import com.ixtetro.remote.entity.OkMark;
import com.ixtetro.remote.entity.PageInfo;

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
public class KeyDbHelperTest {

    @Before
    public void installBundledDb() {
        DataBaseManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void exactMatchingTriesTheNextKeyInSeqOrderThatIsNeitherMatchedNorFailed() {
        List<MatchKey> keys = new ArrayList<>();
        // Each row is appliance type, key type, seq. The last row belongs to appliance 2 and must
        // be ignored for a page of type 1. In seq order, type 1 gives 800, 806, 807.
        int[][] rows = {{1, 807, 3}, {1, 800, 1}, {1, 806, 2}, {2, 1, 0}};
        for (int[] row : rows) {
            MatchKey key = new MatchKey();
            key.setAppliance_type(row[0]);
            key.setKey_type(row[1]);
            key.setSeq(row[2]);
            keys.add(key);
        }
        DataBaseManager.getInstance().updateMatchKeys(keys);
        PageInfo page = new PageInfo();
        page.setAppliance_type(1);
        com.elnotra.db.DataBaseManager manager = com.elnotra.db.DataBaseManager.getInstance();

        // Nothing has been tried yet, so the lowest seq wins: 800.
        assertEquals(800, manager.getNextExactMatchingKeyType(page));

        OkMark matched = new OkMark();
        matched.setKey_type(800);
        page.setOkMarks(new ArrayList<>(Collections.singletonList(matched)));
        page.setFailedKeys(new ArrayList<>(Arrays.asList(806)));
        // 800 is matched and 806 has failed, which leaves 807.
        assertEquals(807, manager.getNextExactMatchingKeyType(page));

        page.getFailedKeys().add(807);
        assertEquals(-1, manager.getNextExactMatchingKeyType(page));
    }
}
