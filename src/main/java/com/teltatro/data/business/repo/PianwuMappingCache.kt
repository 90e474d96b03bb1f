/*
 * Memoizes mapping lists per course and language, and pws-id sets per lesson, behind one shared
 * lock. Mapping lists live in a two-entry LRU. Pws-id sets are kept until invalidate drops every
 * entry for a course, optionally narrowed to one language.
 */
package com.teltatro.data.business.repo

import app.db.entity.PwsMappingEntity
import com.teltatro.cache.EntryCountLruCache

object PianwuMappingCache {
    private val lock = Any()
    private const val CACHE_SIZE = 2
    private val cache = EntryCountLruCache<CourseLanguageKey, MappingCacheValue>(CACHE_SIZE)
    /**
     * Unbounded: entries leave only through invalidate.
     */
    private val courseEvviLix = LinkedHashMap<LessonPianwuKey, Set<String>>()

    fun getOrLoadMappings(
        key: CourseLanguageKey,
        loader: () -> List<PwsMappingEntity>
    ): List<PwsMappingEntity> {
        // The loader runs while the lock is held, so concurrent callers wait instead of loading
        // twice. A loader exception caches nothing.
        synchronized(lock) {
            return cache[key]?.mappings ?: loader().also {
                cache.put(key, MappingCacheValue(it))
            }
        }
    }

    fun getOrLoadPwsIds(
        key: LessonPianwuKey,
        loader: () -> Set<String>
    ): Set<String> {
        synchronized(lock) {
            return courseEvviLix[key] ?: loader().also {
                courseEvviLix[key] = it
            }
        }
    }

    fun invalidate(courseId: String, lang: String?) {
        synchronized(lock) {
            // Removal iterates a snapshot, so the cache is not changed while its own key set is
            // being walked.
            cache.snapshot()
                .keys
                .filterIsInstance<CourseLanguageKey>()
                .filter { it.courseId == courseId && (lang == null || it.lang == lang) }
                .forEach { cache.remove(it) }
            courseEvviLix.keys.removeAll { it.courseId == courseId && (lang == null || it.lang == lang) }
        }
    }
}
