// Stand-in for OkGo 3 (com.lzy.okgo.cache.CacheMode): how a request uses the response cache.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Never read nor write the cache. */
    NO_CACHE,
    /** Deliver the cached body (onCacheSuccess) if any, then request and deliver the network body (onSuccess), which is cached. */
    FIRST_CACHE_THEN_REQUEST
}
