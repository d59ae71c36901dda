/*
 * Checks that an LruMap made with its default constructor holds 20 entries and evicts the key put
 * longest ago, and that putting a key again refreshes both its place and its value.
 */
package com.elnotra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LruMapTest {

    @Test
    public void fullMapDropsTheLeastRecentlyPutKey() {
        LruMap<String, Integer> map = new LruMap<String, Integer>();
        for (int i = 0; i < 20; i++) {
            map.put("k" + i, i);
        }
        // putting k0 again moves it to the tail, so k1 is the oldest when k20 comes
        map.put("k0", 100);
        map.put("k20", 20);

        // Twenty-one distinct keys went in and one was evicted.
        assertEquals(20, map.size());
        assertFalse(map.containsKey("k1"));
        assertTrue(map.containsKey("k0"));
        assertEquals(Integer.valueOf(100), map.get("k0"));
    }
}
