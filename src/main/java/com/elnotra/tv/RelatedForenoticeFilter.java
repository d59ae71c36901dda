/*
 * properties turns a pp string into a set of trimmed tokens. filterRelated walks the schedule
 * once, keeps each entry whose token set meets the reference set, then sorts the survivors by pt
 * and cuts them to count.
 */
package com.elnotra.tv;

import com.ixtetro.star.model.TvForenotice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The related-programme filter of ForenoticeDao: from a schedule, the programmes that share a
 * programme property (pp, ", 9, 12," form) with a given one, are not that programme and have not
 * ended, earliest first.
 */
public class RelatedForenoticeFilter {

    /**
     * For ", 9, 12," split yields "", " 9" and " 12" (trailing empties are dropped), so the set is
     * {"9", "12"}; a null programme or null pp gives an empty set.
     */
    static Set<String> properties(TvForenotice fore) {
        Set<String> set = new HashSet<String>();
        if (fore != null && fore.getPp() != null) {
            for (String p : fore.getPp().split(",")) {
                if (!p.trim().equals(""))
                    set.add(p.trim());
            }
        }
        return set;
    }

    public List<TvForenotice> filterRelated(List<TvForenotice> forenotices, TvForenotice from, int count) {
        List<TvForenotice> results = new ArrayList<TvForenotice>();
        // A null schedule or reference programme gives an empty list rather than throwing.
        if (forenotices == null || from == null)
            return results;
        // When the reference has no properties this set is empty and nothing can match, so the
        // result is empty.
        Set<String> wanted = properties(from);
        Date now = new Date();
        for (TvForenotice fore : forenotices) {
            // Entries with no end time are skipped; one ending exactly now is kept, because before
            // is strict.
            if (fore == null || fore.getEt() == null || fore.getEt().before(now))
                continue;
            // Drops the reference itself by id, and entries sharing its fid when that fid is
            // positive; a fid of zero or less never excludes.
            if (fore.getId() == from.getId() || (from.getFid() > 0 && fore.getFid() == from.getFid()))
                continue;
            // Each call returns a new set, so retainAll changes only this copy; for example {9,
            // 12} against {12, 30} leaves {12}, and the entry is kept.
            Set<String> props = properties(fore);
            props.retainAll(wanted);
            if (!props.isEmpty())
                results.add(fore);
        }
        Collections.sort(results, new Comparator<TvForenotice>() {
            @Override
            public int compare(TvForenotice lhs, TvForenotice rhs) {
                // An entry with a null pt compares equal to any other entry.
                if (lhs.getPt() == null || rhs.getPt() == null)
                    return 0;
                return lhs.getPt().compareTo(rhs.getPt());
            }
        });
        // With 7 matches and count 5 the five earliest are returned, copied out of subList; a
        // count of 0 gives an empty list.
        return results.size() > count ? new ArrayList<TvForenotice>(results.subList(0, count)) : results;
    }
}
