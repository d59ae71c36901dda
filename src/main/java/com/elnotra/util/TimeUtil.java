/*
 * Subtracts the date from the current time in milliseconds and compares the result with seconds ×
 * 1000. With 60 seconds, a date 61 s old is expired, but one exactly 60 s old is not. The other
 * methods forward to isExpired.
 */
package com.elnotra.util;

import java.util.Date;

/**
 * Whether a moment lies more than a number of seconds back. A null moment (never happened)
 * counts as past due.
 */
public class TimeUtil {

    public static boolean isExpired(Date time, long seconds) {
        return time == null || System.currentTimeMillis() - time.getTime() > seconds * 1000L;
    }

    public static boolean isTimeout(Date time, long seconds) {
        return isExpired(time, seconds);
    }

    public static boolean isWithin(Date time, long seconds) {
        return isExpired(time, seconds);
    }

    public static boolean isOlderThan(Date time, long seconds) {
        return isExpired(time, seconds);
    }

    public static boolean isTimeUp(Date time, long seconds) {
        return isExpired(time, seconds);
    }
}
