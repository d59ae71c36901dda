/*
 * Process-wide map behind a single lock. reset empties it so that no entries outlive the family
 * account.
 */
package com.ixtetro.family.database;

import java.util.HashMap;
import java.util.Map;

/**
 * 家庭数据的内存缓存，退出家庭账号时清空
 */
public class FamilyDataCache {
    private static final Map<String, Object> cache = new HashMap<>();

    public static void reset() {
        // Locks the map itself, so any other code touching the cache must lock the same object.
        synchronized (cache) {
            cache.clear();
        }
    }
}
