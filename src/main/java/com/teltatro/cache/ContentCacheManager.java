/*
 * Provides one process-wide LRU cache from string keys to maps of CharacterInfo3, created lazily
 * with double-checked locking on a volatile field. The cache counts entries rather than bytes, so
 * it holds at most 40960 keys before evicting the least recently used one.
 */
package com.teltatro.cache;

import com.teltatro.data.bean.unproguard.common.CharacterInfo3;

import java.util.HashMap;

public class ContentCacheManager {
    private static final int MAX_SIZE = 40960;
    private static volatile ContentCacheManager instance;

    public EntryCountLruCache<String, HashMap<String, CharacterInfo3>> cache;

    private ContentCacheManager() {
        cache = new EntryCountLruCache<String, HashMap<String, CharacterInfo3>>(MAX_SIZE);
    }

    public static ContentCacheManager getInstance() {
        if (instance == null) {
            synchronized (ContentCacheManager.class) {
                if (instance == null) {
                    instance = new ContentCacheManager();
                }
            }
        }
        return instance;
    }
}
