/*
 * Raw Comparator that orders PlugTimer objects by getAt(), smallest first, returning -1, 0 or 1;
 * compare throws ClassCastException for other types.
 */
package com.elnotra.view;

import com.ixtetro.plug.bean.PlugTimer;

import java.util.Comparator;

public class PlugTimeComparator implements Comparator{

    public int compareByTime(PlugTimer t1, PlugTimer t2) {

        if (t1.getAt() > t2.getAt()) {
            return 1;
        } else if (t1.getAt() < t2.getAt()) {
            return -1;
        } else {
            return 0;
        }
    }


    public int compare(Object o1, Object o2) {

        PlugTimer pt1 = (PlugTimer) o1;
        PlugTimer pt2 = (PlugTimer) o2;

        return compareByTime(pt1, pt2);
    }
}
