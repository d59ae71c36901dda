/*
 * Keeps SkinItem lists in a static map keyed by integer id. getList returns null for an id never
 * put, and putList replaces any earlier list for that id.
 */
package com.elnotra.ott;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ListCache {
    private static Map<Integer, List<SkinItem>> listCache = new HashMap<Integer, List<SkinItem>>();

    public static List<SkinItem> getList(int id) {

        return listCache.get(id);
    }

    public static void putList(int id, List<SkinItem> value) {

        listCache.put(id, value);
    }

}
