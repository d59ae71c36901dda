/*
 * A code group that orders by ascending rank against other groups, and can sort its own entries by
 * function and mark.
 */
package com.elnotra.keymap.codec;

import java.util.Arrays;

/**
 * 码组的描述。
 *
 */
public class CodeGroup implements Comparable {
    /**
     * 码组按此进行排序。
     */
    public int rank;
    /**
     * 码组的类型。
     */
    public int type;
    /**
     * 码值集合。
     */
    public CodeEntry[] entries;

    public int compareRank(CodeGroup another) {
        return rank - another.rank;
    }

    @Override
    public int compareTo(Object another) {
        return compareRank((CodeGroup) another);
    }

    /**
     * Null or single-entry arrays are left alone; otherwise Arrays.sort uses CodeEntry.compareTo.
     */
    public void sortEntries() {
        if (null != entries && entries.length > 1) {
            Arrays.sort(entries);
        }
    }
}
