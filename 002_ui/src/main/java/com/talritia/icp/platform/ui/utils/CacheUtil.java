/*
 * Keeps a per-account integer in a map behind Spring cache annotations on the "system-user-locker"
 * cache, keyed by the cache name joined with the account. get seeds an account with 1 on first
 * use, set stores a new value and refreshes the cache entry, and remove drops the account from
 * both. All three methods synchronise on the instance.
 */
package com.talritia.icp.platform.ui.utils;

import java.util.concurrent.ConcurrentHashMap;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.CachePut;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Component;

@Component
public class CacheUtil {
	 private ConcurrentHashMap<String, Integer> lockNumber = new ConcurrentHashMap<>();

    /**
     * On a cache hit, the Spring proxy returns the cached value without running this body, so the
     * map is only read on a miss; calls from inside this class bypass the proxy.
     */
    @Cacheable(cacheNames = "system-user-locker", key = "#root.caches[0].name+#account")
    public synchronized int get(String account) {
        if(lockNumber.get(account)==null){
        	lockNumber.put(account, 1);
        }
        	return lockNumber.get(account);
    }

    @CachePut(cacheNames = "system-user-locker", key = "#root.caches[0].name+#account")
    public synchronized int set(String account,int newValue) {
    	lockNumber.put(account, newValue);
    	return newValue;
    }

    @CacheEvict(cacheNames = "system-user-locker", key = "#root.caches[0].name+#account")
    public synchronized void remove(String account) {
    	lockNumber.remove(account);
    }
}
