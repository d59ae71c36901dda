/*
 * Checks that PlugUtils.saveLogs merges each batch into the logs kept for the application context
 * and returns the whole merged list. An entry that is already stored is not added again, and a
 * null batch just reads back what is stored.
 */
package com.ixtetro.plug.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixtetro.plug.bean.PlugLogEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlugUtilsTest {

    /**
     * Each call builds a new object, so the list assertions pass only if PlugLogEntry equality
     * compares code and time rather than identity.
     */
    private static PlugLogEntry entry(int code, int time) {
        PlugLogEntry entry = new PlugLogEntry();
        entry.setCode(code);
        entry.setTime(time);
        return entry;
    }

    @Test
    public void savedLogsKeepEachEntryOnceAcrossCalls() {
        Context context = RuntimeEnvironment.getApplication();
        PlugUtils.saveLogs(context, Arrays.asList(entry(1, 10), entry(2, 20)));
        // entry(2, 20) repeats a stored entry, so the merge yields three entries in first-seen
        // order.
        List<PlugLogEntry> logs = PlugUtils.saveLogs(context, Arrays.asList(entry(2, 20), entry(3, 30)));

        assertEquals(Arrays.asList(entry(1, 10), entry(2, 20), entry(3, 30)), logs);
        assertEquals(logs, PlugUtils.saveLogs(context, null));
    }
}
