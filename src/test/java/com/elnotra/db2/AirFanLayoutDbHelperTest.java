/*
 * Checks that saving an air remote's layout replaces the earlier layout rather than adding to it,
 * and that deleting the layout leaves an empty list. The elnotra manager is used over the ixtetro
 * database initialised before each test.
 */
package com.elnotra.db2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnotra.view.remotelayout.LayoutItem;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.remote.entity.Remote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AirFanLayoutDbHelperTest {

    @Before
    public void installBundledDb() {
        DataBaseManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Flattens an item into type, row, column, size and key id, so one assertEquals compares every
     * stored field. The key id is cast to int so the list compares equal to Integer literals.
     */
    private static List<Integer> cells(LayoutItem item) {
        return Arrays.asList(item.getType(), item.getEntity().getRow(), item.getEntity().getColumn(),
                item.getEntity().getSize(), (int) item.getKeyId());
    }

    @Test
    public void anAirRemotesLayoutIsStoredReplacedAndDeleted() {
        Remote air = new Remote();
        air.setId("air-1");
        com.elnotra.db.DataBaseManager manager = com.elnotra.db.DataBaseManager.getInstance();

        manager.saveRemoteLayout(air, Arrays.asList(new LayoutItem(800, 1, 2, 4, 11), new LayoutItem(832, 3, 0, 2, 12)));
        // Second save for the same remote, with one item. The check below finds only this item, so
        // both earlier items are gone.
        manager.saveRemoteLayout(air, Collections.singletonList(new LayoutItem(800, 5, 6, 4, 11)));

        List<LayoutItem> items = manager.getRemoteLayouts("air-1");
        assertEquals(1, items.size());
        // Row 5 and column 6 show that the stored item is the new one, not the earlier key 11 item
        // at row 1.
        assertEquals(Arrays.asList(800, 5, 6, 4, 11), cells(items.get(0)));

        manager.deleteRemoteLayout("air-1");
        assertTrue(manager.getRemoteLayouts("air-1").isEmpty());
    }
}
