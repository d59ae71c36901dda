/*
 * A map capped at 20 entries that evicts its least recently used entry. Entries sit in a queue
 * ordered oldest-used first: get moves a hit to the tail, put appends, and a full queue drops its
 * head. Every lookup is therefore a linear scan over the queue.
 */
package com.elnotra.util;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class LruMap <K extends Object, V extends Object> extends AbstractMap<K, V>
{

    private int maxSize = 20;
    private Queue<CacheEntry<K, V>> entries = new LinkedList<CacheEntry<K, V>>();

    @Override
    public boolean containsKey(Object key)
    {
        for (CacheEntry<K, V> e : entries)
        {
            if (e.key.equals(key))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet()
    {
        return new HashSet<>(entries);
    }

    @Override
    public synchronized V get(Object key)
    {
        for (CacheEntry<K, V> e : entries)
        {
            if (e.key.equals(key))
            {
                entries.remove(e);
                entries.add(e);    // Move to the end of the queue as most recently used
                return e.value;
            }
        }


        return null;
    }

    @Override
    public Set<K> keySet()
    {
        // The set is built fresh from the queue, so changes to it do not touch the map.
        Set<K> keys = new HashSet<K>();
        for (CacheEntry<K, V> e : entries)
        {
            keys.add(e.key);
        }
        return keys;
    }

    @Override
    public synchronized V put(K key, V value)
    {
        // Removing a present key first means a re-put never evicts: at 20 entries, re-putting a
        // present key drops the count to 19 and the append brings it back to 20.
        if (containsKey(key)) remove(key);
        if (entries.size() >= maxSize)
        {
            // Queue.remove takes the head, which is the entry left unused the longest.
            entries.remove();
        }
        entries.add(new CacheEntry<K,V>(this, key, value));
        // Returns the value just stored, not the one it replaced.
        return value;
    }

    @Override
    public synchronized V remove(Object key)
    {
        for (CacheEntry<K, V> e : entries)
        {
            if (e.key.equals(key))
            {
                entries.remove(e);
                return e.value;
            }
        }

        return null;
    }

    @Override
    public Collection<V> values()
    {
        Collection<V> vals = new ArrayList<V>();
        for (CacheEntry<K, V> e : entries)
        {
            vals.add(e.value);
        }

        return vals;
    }
}
