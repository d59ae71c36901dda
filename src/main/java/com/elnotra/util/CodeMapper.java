/*
 * Translates small integer command ids into six-digit long codes with a single switch and keeps no
 * state.
 */
package com.elnotra.util;

public class CodeMapper {
    // ids 5 and 9 keep the initial code, unknown ids map to 0
    public static long getCodeById(int cmdId) {
        // The starting value matters only for the fall-through case. For example, id 4 returns
        // 100010, id 13 returns 100006, and id 11 returns 0.
        long result = 100004L;
        switch (cmdId) {
            case 1:
                result = 100001L;
                break;
            case 2:
                result = 100002L;
                break;
            case 3:
                result = 100003L;
                break;
            case 4:
                result = 100010L;
                break;
            case 5:
            case 9:
                break;
            case 6:
                result = 100005L;
                break;
            case 7:
                result = 100007L;
                break;
            case 8:
                result = 100008L;
                break;
            case 10:
                result = 100011L;
                break;
            case 13:
                result = 100006L;
                break;
            default:
                result = 0L;
                break;
        }
        return result;
    }
}
