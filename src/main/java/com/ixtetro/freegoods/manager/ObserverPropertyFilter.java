/*
 * fastjson filter for saveTicketTasks: it returns false for a property named observer, in any
 * letter case, which leaves that property out of the stored JSON.
 */
package com.ixtetro.freegoods.manager;

import com.alibaba.fastjson.serializer.PropertyFilter;

class ObserverPropertyFilter implements PropertyFilter {
    final FreeGoodsPrefs prefs;

    ObserverPropertyFilter(FreeGoodsPrefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public boolean apply(Object obj, String s, Object obj1) {
        return !s.equalsIgnoreCase("observer");
    }
}
