/*
 * Checks that a model's key positions for one resolution come back as a map from key type to that
 * key's positions. Rows stored for another resolution are left out, and a model with no rows gives
 * null.
 */
package com.elnotra.db2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.ModelPosition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class KeyLayoutDbHelperTest {

    @Before
    public void installBundledDb() {
        DataBaseManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aTemplatesKeyPositionsAreGroupedByKeyTypeForItsResolution() {
        List<ModelPosition> rows = new ArrayList<>();
        // Each cell is model id, resolution, key type, screen number, row. Model 80 at "S3:2" has
        // two positions for key 800 and one for key 1, and its "H4:3" row must not appear.
        Object[][] cells = {{80, "S3:2", 800, 0, 1}, {80, "S3:2", 800, 1, 2}, {80, "S3:2", 1, 0, 5}, {80, "H4:3", 1, 0, 9}};
        for (Object[] cell : cells) {
            ModelPosition row = new ModelPosition();
            row.setModel_id((Integer) cell[0]);
            row.setResolution((String) cell[1]);
            row.setKeyType((Integer) cell[2]);
            row.setScreenNum((Integer) cell[3]);
            row.setRow((Integer) cell[4]);
            row.setSize(4);
            rows.add(row);
        }
        DataBaseManager.getInstance().saveAllRecords(rows);

        Map<Integer, List<KeyPosition>> layout = com.elnotra.db.DataBaseManager.getInstance().getLayoutPositions(80, "S3:2");

        // There are two key types, 800 and 1, not three entries: the key-1 row at "H4:3" is
        // filtered out by resolution.
        assertEquals(2, layout.size());
        List<KeyPosition> power = layout.get(800);
        // Key 800's positions come back as screen 0 row 1, then screen 1 row 2, the order they
        // were saved in.
        assertEquals(Arrays.asList(0, 1, 1, 2), Arrays.asList(power.get(0).getScreen_num(), power.get(0).getRow(),
                power.get(1).getScreen_num(), power.get(1).getRow()));
        assertEquals(5, layout.get(1).get(0).getRow());
        // A model with no stored positions gives null rather than an empty map.
        assertNull(com.elnotra.db.DataBaseManager.getInstance().getLayoutPositions(81, "S3:2"));
    }
}
