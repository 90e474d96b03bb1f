/*
 * Resolves the pws ids related to a lesson from course-database mappings. Mapping lists and
 * per-lesson id sets are both memoized in PianwuMappingCache. collectPwsIds walks the course's
 * topics and gathers ids from the lessons that come after the given one. It also gathers ids from
 * up to five earlier units.
 */
package com.teltatro.data.business.repo

import app.db.entity.PwsMappingEntity
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.business.CourseDB
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils

class PwsMappingRepository @JvmOverloads constructor(
    private val db: CourseDB = CourseDB.getInstance()
) {

    companion object {
        private const val UNIT_LIMIT = 5
        private val PWS_STAGE_TYPES = setOf("s1", "s2", "s3")

        /**
         * A null lang clears cached entries for every language of the course.
         */
        fun invalidateCache(courseId: String, lang: String? = null) {
            PianwuMappingCache.invalidate(courseId, lang)
        }
    }

    // Collects the pws ids of the lessons following the given one in its topic
    // and of the last few preceding units.
    private fun collectPwsIds(lang: String, courseId: String, lessonId: String): Set<String> {
        val topics = CourseConfig.getCourseInfoById(courseId)
            .dataSource.listItems(MainApplication.getContext(), courseId)
        // topics!! throws if the data source returns null. An unknown lesson yields an empty set.
        val topic: Topic = CourseUtils.findTopicByLessonId(lessonId, topics!!) ?: return emptySet()

        // Example: s1 holds [a, b], s2 holds [c], and lessonId is a. The result is {strip(b),
        // strip(c)}. Only s3 ids keep their variant, and the lesson itself is excluded.
        val after = topic.stages
            .filter { it.type in PWS_STAGE_TYPES }
            .flatMap { stage -> stage.lessons.map { stage.type to it.id } }
            .dropWhile { (_, id) -> id != lessonId }
            .drop(1)
            .map { (type, id) -> if (type == "s3") id else CourseUtils.stripLessonVariant(id) }
            .filter { it.isNotBlank() }
            .toSet()
        // This empty result is still cached by getPwsIds.
        if (after.isEmpty()) return emptySet()

        // Takes earlier topics with unitType 0 and keeps the last five. The trailing "-" makes the
        // prefix "u1-" miss lessons like "u10-x".
        val unitIds = topics.takeWhile { it.id != topic.id }
            .filter { it.unitType == 0 }
            .map { it.id }
            .takeLast(UNIT_LIMIT)
            .map { "$it-" }

        val allMappings = getLessonMappings(lang, courseId)
        // If several mappings share a lessonId, the last one wins.
        val lessonMap = allMappings.associateBy { it.lessonId }
        return buildSet<String> {
            after.forEach { lid -> lessonMap[lid]?.let { addAll(it.pwsInfo.keys) } }
            allMappings.forEach { m ->
                if (unitIds.any { m.lessonId.startsWith(it) }) {
                    addAll(m.pwsInfo.keys)
                }
            }
        }.filter { it.isNotBlank() }.toSet()
    }

    fun getLessonMappings(lang: String, courseId: String): List<PwsMappingEntity> {
        val key = CourseLanguageKey(courseId, lang)
        return PianwuMappingCache.getOrLoadMappings(key) {
            db.skillDao().getByLangAndCourseId(lang, courseId).toList()
        }
    }

    fun getPwsIds(lang: String, courseId: String, lessonId: String): Set<String> {
        val key = LessonPianwuKey(courseId, lang, lessonId)
        // Any result, including an empty one, is reused until invalidateCache runs for this
        // course.
        return PianwuMappingCache.getOrLoadPwsIds(key) {
            collectPwsIds(lang, courseId, lessonId)
        }
    }
}
