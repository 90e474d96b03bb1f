/*
 * Caches, per cid and language, the sets of hanzi and component card ids under keys of the form
 * "cid:lang:type". replace overwrites both sets directly, and getSnapshot loads them from the
 * database on a miss, all under one lock. Failed or ambiguous loads are stored as empty sets, so
 * that pair is not queried again until replace is called.
 */
package com.zalsalix.global

import com.teltatro.data.business.CharLessonDB

object HC3DownloadableResourceMappingCache {
    private val lock = Any()
    private val idsByKey = mutableMapOf<String, Set<String>>()

    fun replace(
        cid: String,
        lang: String,
        hanziIds: Collection<String>,
        componentIds: Collection<String>
    ) {
        val hanziKey = cacheKey(cid, lang, "hanzi")
        val componentKey = cacheKey(cid, lang, "component")
        // Normalizing runs outside the lock, which only needs to cover the map writes.
        val normalizedHanziIds = normalize(hanziIds)
        val normalizedComponentIds = normalize(componentIds)
        synchronized(lock) {
            idsByKey[hanziKey] = normalizedHanziIds
            idsByKey[componentKey] = normalizedComponentIds
        }
    }

    fun getSnapshot(cid: String, lang: String): Snapshot {
        val hanziKey = cacheKey(cid, lang, "hanzi")
        val componentKey = cacheKey(cid, lang, "component")
        return synchronized(lock) {
            // A load happens if either key is missing. loadSnapshot runs while the lock is held,
            // so concurrent callers wait rather than query twice.
            if (!idsByKey.containsKey(hanziKey) || !idsByKey.containsKey(componentKey)) {
                loadSnapshot(cid, lang, hanziKey, componentKey)
            }
            Snapshot(
                hanziIds = idsByKey[hanziKey].orEmpty(),
                componentIds = idsByKey[componentKey].orEmpty()
            )
        }
    }

    // Falls back to empty sets when the database has no unique hanzi/component mapping or fails.
    private fun loadSnapshot(
        cid: String,
        lang: String,
        hanziKey: String,
        componentKey: String
    ) {
        val snapshot = try {
            val mappings = CharLessonDB.getInstance()
                .hc3DownloadableResourceMappingDao()
                .findByCidAndLang(cid, lang)
            // singleOrNull gives null for zero or several rows of this type, and that leads to
            // empty sets.
            val hanzi = mappings
                .filter { it.type == "hanzi" }
                .singleOrNull()
            val component = mappings
                .filter { it.type == "component" }
                .singleOrNull()
            if (hanzi == null || component == null) {
                Snapshot(emptySet(), emptySet())
            } else {
                Snapshot(
                    hanziIds = normalize(hanzi.parseMapping().keys),
                    componentIds = normalize(component.parseMapping().keys)
                )
            }
        } catch (e: Exception) {
            Snapshot(emptySet(), emptySet())
        }
        idsByKey[hanziKey] = snapshot.hanziIds
        idsByKey[componentKey] = snapshot.componentIds
    }

    private fun normalize(cardIds: Collection<String>): Set<String> {
        // Drops blank ids and duplicates while keeping first-seen order, so ["a", " ", "b", "a"]
        // becomes {a, b}.
        return cardIds.filter { it.isNotBlank() }.toCollection(linkedSetOf())
    }

    private fun cacheKey(cid: String, lang: String, type: String): String {
        return "$cid:$lang:$type"
    }

    data class Snapshot(
        val hanziIds: Set<String>,
        val componentIds: Set<String>
    )
}
