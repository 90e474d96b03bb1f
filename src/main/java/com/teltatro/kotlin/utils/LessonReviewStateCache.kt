/*
 * Keeps per-id review states for up to three language and course pairs in an LRU cache, dropping
 * the least recently used pair. Lookups always use the current language and course.
 */
package com.teltatro.kotlin.utils

import com.teltatro.cache.EntryCountLruCache
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils

object LessonReviewStateCache {
    private val reviewStateCache = EntryCountLruCache<String, Map<String, Int>>(3)

    fun getLessonReviewState() = reviewStateCache

    fun clearCache() = reviewStateCache.evictAll()

    fun getReviewState(tid: String): Int? {
        // The key is "<language>_<courseId>", so putReviewState callers must build keys the same
        // way. Returns null when the current pair has no map or the map lacks tid.
        reviewStateCache.get("${LanguageUtils.getAppCurrentLanguage()}_${CourseUtils.getCurrentCourseId()}")?.let {
            return it[tid]
        }
        return null
    }

    fun putReviewState(
        key: String,
        map: Map<String, Int>,
    ) {
        reviewStateCache.put(key, map)
    }

}
