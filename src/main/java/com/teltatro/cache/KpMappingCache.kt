/*
 * Holds one process-wide set of eight EntryCountLruCache maps, each built with capacity argument
 * CACHE_SIZE and reached through getInstance. linkKey builds compound String keys by joining two
 * parts with an underscore, and clearAll empties every cache together. The fields are public vars,
 * so callers can also replace a cache outright.
 */
package com.teltatro.cache

import com.teltatro.utils.StringUtils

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
    var charListMaps: EntryCountLruCache<String, Map<String, List<String>>> =
        EntryCountLruCache(CACHE_SIZE)
    @JvmField
    var tradCharListMaps: EntryCountLruCache<String, Map<String, List<String>>> =
        EntryCountLruCache(CACHE_SIZE)
    @JvmField
    var grammarListMaps: EntryCountLruCache<String, Map<String, List<String>>> = EntryCountLruCache(
        CACHE_SIZE
    )
    @JvmField
    var allKpListMaps: EntryCountLruCache<String, Map<String, List<String>>> =
        EntryCountLruCache(CACHE_SIZE)
    @JvmField
    var tradAllKpListMaps: EntryCountLruCache<String, Map<String, List<String>>> =
        EntryCountLruCache(CACHE_SIZE)
    @JvmField
    var videoListMaps: EntryCountLruCache<String, Map<String, List<String>>> = EntryCountLruCache(
        CACHE_SIZE
    )

    /**
     * Covers all eight fields, and any new cache field needs its own evictAll call here.
     */
    fun clearAll() {
        stringMaps.evictAll()
        wordListMaps.evictAll()
        charListMaps.evictAll()
        tradCharListMaps.evictAll()
        grammarListMaps.evictAll()
        allKpListMaps.evictAll()
        tradAllKpListMaps.evictAll()
        videoListMaps.evictAll()
    }

    companion object {
        private const val CACHE_SIZE = 3

        @Volatile
        private var cachedInstance: KpMappingCache? = null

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
