/*
 * Orders forenotices by start time using the difference of millisecond timestamps cast to int;
 * FavTvForenoticeCacher uses it to sort favourites.
 */
package com.elnotra.tv;

import com.ixtetro.star.model.TvForenotice;

import java.util.Comparator;

class ForenoticeTimeComparator implements Comparator {

    public int compareByTime(TvForenotice o1, TvForenotice o2) {
        // Both forenotices and their start times must be non-null here.
        return (int) (o1.getPt().getTime() - o2.getPt().getTime());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByTime((TvForenotice) o1, (TvForenotice) o2);
    }
}
