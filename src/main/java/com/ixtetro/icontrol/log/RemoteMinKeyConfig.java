/*
 * Builds a map from machine type number to the key ids a remote of that type must have. A new map
 * is built on each call, so callers may change it freely. Its lists come from Arrays.asList and
 * are fixed-size: set works, but add and remove throw. Types 1, 5 and 10 share one list instance.
 * A type missing from the map, such as 3, gets null from get.
 */
package com.ixtetro.icontrol.log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The keys a remote of each machine type should carry codes for before it counts as usable:
 * power and the keys its device is mostly used with.
 */
public class RemoteMinKeyConfig {

    public static Map<Integer, List<Integer>> getMinKeyCollections() {
        Map<Integer, List<Integer>> collections = new HashMap<Integer, List<Integer>>();
        // TV, set-top box, IPTV and TV box: power, mute, channel and volume up/down
        List<Integer> tv = Arrays.asList(800, 804, 807, 808, 809, 810);
        collections.put(1, tv);
        collections.put(5, tv);
        collections.put(10, tv);
        collections.put(11, Arrays.asList(800, 809, 810, 817));
        // air conditioner: power, temperature up/down
        collections.put(2, Arrays.asList(800, 811, 812));
        // projector, DVD, amplifier: power, volume up/down
        collections.put(4, Arrays.asList(800, 817));
        collections.put(6, Arrays.asList(800, 817));
        collections.put(9, Arrays.asList(800, 809, 810));
        return collections;
    }
}
