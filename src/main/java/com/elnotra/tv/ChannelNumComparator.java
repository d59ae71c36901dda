/*
 * Compares two lineup entries by their getNum values.
 */
package com.elnotra.tv;

import com.ixtetro.star.model.ChannelNum;

import java.util.Comparator;

/**
 * Orders a lineup by channel number, lowest first.
 */
public class ChannelNumComparator implements Comparator<ChannelNum> {

    @Override
    public int compare(ChannelNum lhs, ChannelNum rhs) {
        // Returns -1, 0 or 1; for example 3 against 12 gives -1, and a null entry throws
        // NullPointerException.
        return lhs.getNum() < rhs.getNum() ? -1 : (lhs.getNum() == rhs.getNum() ? 0 : 1);
    }
}
