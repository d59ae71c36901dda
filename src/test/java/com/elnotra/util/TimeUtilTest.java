/*
 * Checks TimeUtil.isExpired: a date ten seconds old has expired against a 5-second limit but not
 * against 30, and a null date always counts as expired.
 */
package com.elnotra.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Date;

public class TimeUtilTest {

    @Test
    public void aMomentIsPastDueOnlyOnceTheSecondsHavePassed() {
        Date tenSecondsAgo = new Date(System.currentTimeMillis() - 10_000L);
        assertTrue(TimeUtil.isExpired(tenSecondsAgo, 5));
        assertFalse(TimeUtil.isExpired(tenSecondsAgo, 30));
        assertTrue(TimeUtil.isExpired(null, 30));
    }
}
