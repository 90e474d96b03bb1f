package com.teltatro.cache

import com.teltatro.utils.StringUtils

/**
 * Process-wide singleton with one LRU cache per mapping kind, each built with CACHE_SIZE.
 */
class KpMappingCache private constructor() {

    @JvmField
    var stringMaps: EntryCountLruCache<String, Map<String, String>> = EntryCountLruCache(
        CACHE_SIZE
    )
    @JvmField
    var wordListMaps: EntryCountLruCache<String, Map<String, List<String>>> = EntryCountLruCache(
        CACHE_SIZE
    )
    @JvmField
    var sentenceListMaps: EntryCountLruCache<String, Map<String, List<String>>> =
        EntryCountLruCache(CACHE_SIZE)
    @JvmField
    var pinyinListMaps: EntryCountLruCache<String, Map<String, List<String>>> =
        EntryCountLruCache(CACHE_SIZE)
    @JvmField
    var toneListMaps: EntryCountLruCache<String, Map<String, List<String>>> = EntryCountLruCache(
        CACHE_SIZE
    )
    @JvmField
    var radicalListMaps: EntryCountLruCache<String, Map<String, List<String>>> =
        EntryCountLruCache(CACHE_SIZE)
    @JvmField
    var exampleListMaps: EntryCountLruCache<String, Map<String, List<String>>> =
        EntryCountLruCache(CACHE_SIZE)
    @JvmField
    var tagListMaps: EntryCountLruCache<String, Map<String, List<String>>> = EntryCountLruCache(
        CACHE_SIZE
    )

    /**
     * Empties all eight caches. Instances are kept, so existing references stay valid.
     */
    fun clearAll() {
        stringMaps.evictAll()
        wordListMaps.evictAll()
        sentenceListMaps.evictAll()
        pinyinListMaps.evictAll()
        toneListMaps.evictAll()
        radicalListMaps.evictAll()
        exampleListMaps.evictAll()
        tagListMaps.evictAll()
    }

    companion object {
        private const val CACHE_SIZE = 3

        @Volatile
        private var cachedInstance: KpMappingCache? = null

        /**
         * Joins both parts with "_" to make a cache key.
         */
        @JvmStatic
        fun linkKey(first: String?, second: String?): String {
            return StringUtils.joinArray("_", first, second)
        }

        @JvmStatic
        fun getInstance(): KpMappingCache =
            cachedInstance ?: synchronized(this) {
                cachedInstance ?: KpMappingCache().also { cachedInstance = it }
            }
    }
}
