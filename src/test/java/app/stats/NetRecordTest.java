/*
 * Checks how NetRecord.addTo groups records in a StatsCollector. listType 1 goes to the success
 * groups and 2 to the failure groups, and groupKey decides the group within a list.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class NetRecordTest {

    private static NetRecord record(int listType, String key) {
        NetRecord record = new NetRecord();
        record.listType = listType;
        record.groupKey = key;
        return record;
    }

    @Test
    public void recordsOfOneKeyShareAGroupThatMovesToTheEnd() {
        StatsCollector collector = new StatsCollector();
        record(1, "a").addTo(collector);
        record(1, "b").addTo(collector);
        NetRecord again = record(1, "a");
        again.addTo(collector);
        // The same key a under listType 2 lands in a separate failure group, not in the success
        // group a.
        record(2, "a").addTo(collector);

        // After a, b, a under listType 1 there are two groups, not three, and group a is last
        // because adding to it again moved it to the end.
        assertEquals(2, collector.report.successGroups.size());
        StatGroup last = collector.report.successGroups.get(1);
        assertEquals("a", last.name);
        // assertSame shows the group holds the added record object itself, second after the first
        // a.
        assertSame(again, last.records.get(1));
        assertEquals(1, collector.report.failureGroups.size());
    }

    @Test
    public void aRecordWithoutKeyGetsItsOwnGroup() {
        StatsCollector collector = new StatsCollector();
        record(1, null).addTo(collector);
        record(1, null).addTo(collector);

        // Null keys are never merged, so two keyless records make two groups.
        assertEquals(2, collector.report.successGroups.size());
    }
}
