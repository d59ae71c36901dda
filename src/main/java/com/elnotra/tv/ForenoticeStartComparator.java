/*
 * Orders forenotices by ascending start time; a null forenotice or a null start time compares as
 * equal to anything, so such entries have no fixed place.
 */
package com.elnotra.tv;

import com.ixtetro.star.model.TvForenotice;

import java.util.Comparator;

public class ForenoticeStartComparator implements Comparator {

    public int compareByStartTime(TvForenotice o1, TvForenotice o2) {
        if (o1 == null || o2 == null) {
            return 0;
        } else if (o1.getPt() == null || o2.getPt() == null) {
            return 0;
        }

        return o1.getPt().compareTo(o2.getPt());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByStartTime((TvForenotice) o1, (TvForenotice) o2);
    }
}
