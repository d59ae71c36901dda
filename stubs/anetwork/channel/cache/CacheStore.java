/*
 * Stand-in for a part of the network SDK anetwork (not the part umeng push serves): the cached
 * answer for a URL, from the cache umeng push's CacheManager holds for it.
 */
package anetwork.channel.cache;

import java.util.Map;

public class CacheStore {

    public static Cache.Entry lookup(String url, Map<String, String> headers) {
        Cache cache = CacheManager.getCache(url, headers);
        return cache != null ? cache.get(url) : null;
    }
}
