/*
 * Holds a final key, a changeable value and a reference to the owning LruMap.
 */
package com.elnotra.util;

import java.util.Map;

/**
 * One key and value of an LruMap.
 */
class CacheEntry<K, V> implements Map.Entry<K, V> {

    final LruMap<K, V> map;
    final K key;
    V value;

    CacheEntry(LruMap<K, V> map, K key, V value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    /**
     * Changes only this entry's value and returns the previous one; for example setting 5 over 3
     * returns 3.
     */
    @Override
    public V setValue(V value) {
        V old = this.value;
        this.value = value;
        return old;
    }
}
