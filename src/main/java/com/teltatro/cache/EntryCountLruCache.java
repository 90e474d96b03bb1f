package com.teltatro.cache;

import android.util.LruCache;

public class EntryCountLruCache<K, V> extends LruCache<K, V> {
    public EntryCountLruCache(int maxSize) {
        super(maxSize);
    }

    /**
     * Each entry weighs 1, so maxSize is a count of entries.
     */
    /**
     * Same as put; the Kotlin callers store entries with index syntax (cache[key] = value).
     */
    public final void set(K key, V value) {
        put(key, value);
    }

    @Override
    protected int sizeOf(K key, V value) {
        return 1; // 每个条目算作1
    }
}
