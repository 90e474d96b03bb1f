package com.teltatro.data

import androidx.annotation.WorkerThread
import com.teltatro.MainApplication
import com.teltatro.data.business.CourseDB
import com.teltatro.data.business.CourseDataDBManagerTypeHSK
import com.teltatro.utils.JsonUtils
import app.course2.Section
import app.course2.Skill

/**
 * One-shot snapshot of a course's parsed sections and skill rows, built off the main thread and
 * handed to the first caller asking for the same language and courseId.
 */
class HskCoursePreload private constructor(
    private val language: String,
    private val courseId: String,
) {
    /**
     * Keeps parsed data with the raw input it came from, so it is handed out only for identical
     * input.
     */
    private class CachedValue<out K, out V>(
        val key: K,
        val value: V,
    )

    private var sectionsCache: CachedValue<String, List<Section>>? = null
    private var rowsCache: CachedValue<List<String>, Map<String, Skill>>? = null

    private fun matches(language: String, courseId: String) =
        this.language == language && this.courseId == courseId

    /**
     * Each half fails on its own; an exception leaves that cache null, so its getter returns null
     * and the caller must parse it itself.
     */
    private fun loadData() {
        // sections
        try {
            val context = MainApplication.getContext()
            val sectionsRaw = CourseDataDBManagerTypeHSK(context).getCourseInfo(
                language, courseId, "sections"
            )
            if (sectionsRaw != null) {
                val list = JsonUtils.fromJsonList(sectionsRaw, Section::class.java)
                sectionsCache = CachedValue(sectionsRaw, list)
            }
        } catch (e: Exception) {
            // ignore
        }

        // rows
        try {
            val rows = CourseDB.getInstance().pwsDao().getJsonsByLangAndCid(language, courseId)
            val map = buildRowMap(rows)
            rowsCache = CachedValue(rows, map)
        } catch (e: Exception) {
            // ignore
        }
    }

    /** Return preloaded sections if they were parsed from the incoming string. */
    fun getCachedSections(json: String): List<Section>? {
        val c = sectionsCache ?: return null
        // Plain string equality: any difference in the JSON text returns null even when a cache
        // exists.
        return c.value.takeIf { c.key == json }
    }

    /** Return preloaded row map if the incoming rows list matches. */
    fun getCachedRows(rows: List<String>): Map<String, Skill>? {
        val c = rowsCache ?: return null
        // List equality is element by element and order-sensitive.
        return c.value.takeIf { c.key == rows }
    }

    companion object {
        private var instance: HskCoursePreload? = null

        /**
         * Pre-load sections + PWS rows on a background thread.
         */
        @JvmStatic
        @WorkerThread
        fun preload(language: String, courseId: String) {
            val p = HskCoursePreload(language, courseId)
            // Load data synchronously first, then publish the instance.
            p.loadData()
            // A later preload replaces any instance not yet taken, whatever its course.
            synchronized(this) { instance = p }
        }

        /** Parse JSON rows into a map of skills keyed by id. */
        fun buildRowMap(rows: List<String>): Map<String, Skill> =
            rows.asSequence()
                .map { JsonUtils.fromJson(it, Skill::class.java) }
                .associateBy { it.id }

        /** Get & consume preloaded result if language/courseId match. */
        @Synchronized
        fun takeInstance(language: String, courseId: String): HskCoursePreload? {
            val p = instance ?: return null
            // On a mismatch the instance stays in place for a matching caller.
            return if (p.matches(language, courseId)) {
                instance = null // one-shot, consume
                p
            } else null
        }
    }
}
