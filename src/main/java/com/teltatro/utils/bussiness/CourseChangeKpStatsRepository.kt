/*
 * Computes and caches, per language, knowledge point counts for each supported course, plus
 * per-section word and grammar totals for the "newhsk" course. getOrCreateSnapshot keys the cache
 * by language and supported course set, and builds a missing snapshot under a per-key lock.
 * buildSnapshot creates one knowledge point manager per course by reflection, and buildHskSections
 * reads the section list from the HSK database. getHskSectionSnapshotCurrentLang merges those
 * totals with live per-section topic progress. clearCache drops snapshots, locks and stored
 * section ids, so the next read rebuilds them.
 */
package com.teltatro.utils.bussiness

import android.content.Context
import com.teltatro.MainApplication
import app.course2.Section
import coursepath.CoursePathModel
import com.teltatro.data.business.CourseDataDBManagerTypeHSK
import cynevio.KnowledgePointFilter
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.LanguageUtils
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

object CourseChangeKpStatsRepository {

    /**
     * Built snapshots keyed by buildCacheKey, so the same language with a different supported
     * course set gets its own entry.
     */
    private val snapshots = ConcurrentHashMap<String, LanguageCourseKpStats>()
    // One lock object per cache key so snapshots are built only once
    private val locks = ConcurrentHashMap<String, Any>()


    /**
     * Section id lists stored per language by callers; this object only stores and returns them
     * and never uses them itself.
     */
    private val sectionIds = ConcurrentHashMap<String, List<String>>()

    @JvmStatic
    fun setSectionIds(lang: String, sectionIds: List<String>) {
        // Copies the list so later changes to the caller's list do not reach the stored value; an
        // empty list leaves any previous entry in place.
        val ids = sectionIds.toList()
        if (ids.isEmpty()) return
        this.sectionIds[lang] = ids
    }

    @JvmStatic
    fun clearCache(lang: String? = null) {
        if (lang == null) {
            snapshots.clear()

            locks.clear()
            sectionIds.clear()
        } else {
            // Cache keys have the form "lang|courses", so filtering on "lang|" finds every entry
            // for that language whatever its course set.
            val prefix = "${lang}|"
            snapshots.keys.filter { it.contains(prefix) }.forEach { snapshots.remove(it) }

            locks.keys.filter { it.contains(prefix) }.forEach { locks.remove(it) }
            sectionIds.remove(lang)
        }
    }

    @JvmStatic
    fun getOrCreateSnapshot(lang: String = LanguageUtils.getAppCurrentLanguage()): LanguageCourseKpStats {
        // The first lookup skips the lock when the snapshot already exists.
        val key = buildCacheKey(lang)
        snapshots[key]?.let { return it }
        val lock = locks.computeIfAbsent(key) { Any() }
        synchronized(lock) {
            // Checked again inside the lock so a thread that waited while another thread built the
            // snapshot returns that result instead of building it a second time.
            snapshots[key]?.let { return it }
            val built = buildSnapshot(lang)
            snapshots[key] = built
            return built
        }
    }



    @JvmStatic
    fun getHskSectionSnapshotCurrentLang(): List<HskSectionSnapshot> {
        val lang = LanguageUtils.getAppCurrentLanguage()
        // A missing language config gives no course ids, and the method then returns an empty
        // list.
        val courseIds = CourseConfig.getLanguageConfig(lang)?.let { CourseUtils.getSupportedCourseIds(it) } ?: emptyList()
        if (!courseIds.contains("newhsk")) return emptyList()
        val stats = getOrCreateSnapshot(lang)
        val progressMap = loadSectionProgress()
        val totalBySectionId = stats.hskSectionKpTotals.associateBy { it.sectionId }
        val out = ArrayList<HskSectionSnapshot>()
        // Sections that have totals but no progress entry are left out, and output keeps the
        // totals order.
        stats.hskSectionKpTotals.forEach { total ->
            val p = progressMap[total.sectionId] ?: return@forEach
            out.add(
                HskSectionSnapshot(
                    sectionId = total.sectionId,
                    title = total.title,
                    level = total.level,
                    words = total.words,
                    grammar = total.grammar,
                    learnedCount = p.learnedCount,
                    totalCount = p.totalCount
                )
            )
        }
        // Sections that have progress but no knowledge point totals
        progressMap.forEach { (sectionId, p) ->
            if (totalBySectionId.containsKey(sectionId)) return@forEach
            out.add(
                HskSectionSnapshot(
                    sectionId = sectionId,
                    title = "",
                    level = "",
                    words = 0,
                    grammar = 0,
                    learnedCount = p.learnedCount,
                    totalCount = p.totalCount
                )
            )
        }
        return out
    }

    @JvmStatic
    fun getCachedSnapshot(lang: String = LanguageUtils.getAppCurrentLanguage()): LanguageCourseKpStats? {
        return snapshots[buildCacheKey(lang)]
    }

    @JvmStatic
    fun getCourseTotals2(lang: String = LanguageUtils.getAppCurrentLanguage(), courseId: String): CourseKpTotal? {
        return getOrCreateSnapshot(lang).courseTotals[courseId]
    }

    @JvmStatic
    fun getSectionIds(lang: String = LanguageUtils.getAppCurrentLanguage()): List<String>? {
        return sectionIds[lang]
    }

    // Key is the language plus the distinct supported course ids
    private fun buildCacheKey(lang: String): String {
        // Duplicate ids are collapsed before joining; for example, "fr" with ids [a, b, a] gives
        // "fr|a,b", and a missing config gives "fr|".
        val courseKey = CourseConfig.getLanguageConfig(lang)?.let { CourseUtils.getSupportedCourseIds(it) }
            ?.toSet()
            ?.joinToString(",")
            ?: ""
        return "$lang|$courseKey"
    }

    private fun buildSnapshot(lang: String): LanguageCourseKpStats {
        val langConfig = CourseConfig.getLanguageConfig(lang)
            ?: return LanguageCourseKpStats(lang, emptyMap(), emptyList())

        val courseTotals = mutableMapOf<String, CourseKpTotal>()
        var hskSectionTotals: List<HskSectionKpTotal> = emptyList()
        CourseUtils.getSupportedCourseIds(langConfig).forEach { courseId ->
            val kpManager = createKpMappingManager(courseId)
            // A course whose manager cannot be created is recorded as 0/0 rather than omitted, so
            // courseTotals has an entry for every supported id.
            val total = if (kpManager == null) {
                CourseKpTotal(0, 0)
            } else {
                CourseKpTotal(callOrZero { kpManager.lengthOf(lang, courseId) }, callOrZero { kpManager.compareKeys(lang, courseId) })
            }
            courseTotals[courseId] = total
            // Section totals are built only for "newhsk" and only when its manager exists;
            // otherwise the list stays empty.
            if (courseId == "newhsk" && kpManager != null) {
                hskSectionTotals = buildHskSections(lang, kpManager)
            }
        }
        return LanguageCourseKpStats(lang, courseTotals, hskSectionTotals)
    }

    private fun buildHskSections(lang: String, kpManager: KnowledgePointFilter): List<HskSectionKpTotal> {
        // A failed database read or JSON parse gives an empty section list rather than an
        // exception.
        val dbJson = runCatching {
            CourseDataDBManagerTypeHSK(MainApplication.getContext()).getCourseInfo(lang, "newhsk", "sections")
        }.getOrNull()
        if (dbJson.isNullOrBlank()) return emptyList()
        val sections = runCatching { JsonUtils.fromJsonList(dbJson, Section::class.java) }.getOrNull().orEmpty()
        // Lesson ids are gathered through units, stages and lessons, with blank ids dropped, and
        // then passed to the manager to count words and grammar for the section.
        return sections.map { section: Section ->
            val courseIds = section.units.orEmpty()
                .flatMap { unit -> unit.stages.orEmpty() }
                .flatMap { stage -> stage.lessons.orEmpty() }
                .map { lesson -> lesson.id }
                .filter { it.isNotBlank() }
            // Either count falls back to 0 on its own if its call throws.
            val words = runCatching { kpManager.trimKeys(courseIds, lang, "newhsk").size }.getOrDefault(0)
            val grammar = runCatching { kpManager.filterByTag(courseIds, lang, "newhsk").size }.getOrDefault(0)
            HskSectionKpTotal(section.id, section.title, section.level, words, grammar)
        }
    }

    private fun loadSectionProgress(): Map<String, HskSectionProgress> {
        val courseId = "newhsk"
        val structureManager = CourseConfig.getCourseInfoById(courseId).dataSource
        // A failed load, or a result that is not a map, leaves no progress entries.
        val nodes = runCatching { structureManager.loadLesson(MainApplication.getContext(), courseId) as? Map<String, CoursePathModel> }.getOrNull() ?: emptyMap()
        val out = mutableMapOf<String, HskSectionProgress>()
        nodes.forEach { (sectionId, model) ->
            val learned = model.topics.count { it.countAsFinished }
            val total = model.topics.size
            out[sectionId] = HskSectionProgress(sectionId, learned, total)
        }
        return out
    }

    private fun createKpMappingManager(courseId: String): KnowledgePointFilter? {
        // Instantiates the class named by the course config through its one-argument Context
        // constructor; a missing class, missing constructor or failed cast gives null.
        return runCatching {
            val kpManagerClassName = CourseConfig.getCourseInfoById(courseId).dataClassName
            val constructor = Class.forName(kpManagerClassName).getConstructor(Context::class.java)
            val instance = constructor.newInstance(MainApplication.getContext())
            instance as KnowledgePointFilter
        }.getOrNull()
    }

    /**
     * Any exception from the count call becomes 0, so one failing count does not stop the snapshot
     * build.
     */
    private inline fun callOrZero(action: () -> Int): Int = runCatching(action).getOrDefault(0)
}
