// Stand-in for OkGo 3 (com.lzy.okgo.db.CacheManager): response cache by cache key (kept in memory).
package com.lzy.okgo.db;

import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public String get(String key) {
        return key == null ? null : cache.get(key);
    }

    public void replace(String key, String body) {
        if (key != null && body != null) cache.put(key, body);
    }

    public boolean remove(String key) {
        return key != null && cache.remove(key) != null;
    }

    /** Drops every cached response; true when the cache is empty afterwards. */
    public boolean clear() {
        cache.clear();
        return cache.isEmpty();
    }
}
