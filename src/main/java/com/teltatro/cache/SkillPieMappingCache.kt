/*
 * Keeps one lazily created, process-wide stringMaps cache built with capacity argument 1. instance
 * creates it under double-checked locking, and linkKey joins two key parts with an underscore.
 */
package com.teltatro.cache

import com.teltatro.utils.StringUtils

class SkillPieMappingCache private constructor() {

    @JvmField
    var stringMaps: EntryCountLruCache<String, Map<String, String>> = EntryCountLruCache(
        pieCacheSize
    )

    companion object {
        private const val pieCacheSize = 1

        @Volatile
        private var cachedInstance: SkillPieMappingCache? = null

        @JvmStatic
        fun linkKey(first: String?, second: String?): String {
            return StringUtils.joinArray("_", first, second)
        }

        @JvmStatic
        val instance: SkillPieMappingCache
            get() = cachedInstance ?: synchronized(this) {
                cachedInstance ?: SkillPieMappingCache().also { cachedInstance = it }
            }
    }
}
