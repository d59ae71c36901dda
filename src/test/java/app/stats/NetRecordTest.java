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
        HttpRequester requester = new HttpRequester();
        record(1, "a").addTo(requester);
        record(1, "b").addTo(requester);
        NetRecord again = record(1, "a");
        again.addTo(requester);
        record(2, "a").addTo(requester);

        assertEquals(2, requester.report.successGroups.size());
        StatGroup last = requester.report.successGroups.get(1);
        assertEquals("a", last.name);
        assertSame(again, last.records.get(1));
        assertEquals(1, requester.report.failureGroups.size());
    }

    @Test
    public void aRecordWithoutKeyGetsItsOwnGroup() {
        HttpRequester requester = new HttpRequester();
        record(1, null).addTo(requester);
        record(1, null).addTo(requester);

        assertEquals(2, requester.report.successGroups.size());
    }
}
