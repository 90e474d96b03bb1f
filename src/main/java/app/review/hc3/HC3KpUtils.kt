/*
 * Collects knowledge-point ids for a course section or unit and launches review screens for them.
 * Both lookups get the course's data source and create its filter class by name through
 * reflection. They then keep only stages of type "s1", strip each lesson id through CourseUtils
 * while dropping nulls, and pass the list to excludeTags. startReview builds one intent-parameter
 * map and picks one of three activities by mode.
 */
package app.review.hc3

import android.content.Context
import app.course2.Stage
import com.teltatro.MainApplication
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.review.activity.HC3TypingActivity
import com.teltatro.review.activity.MatchingPairActivity
import com.teltatro.review.kotlin.activities.FlashCardActivity
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.zalsalix.utils.SRS2Utils
import cynevio.KnowledgePointFilter as IKpMappingManager
import coursepath.CoursePathModel as HC3CoursePathModel

object HC3KpUtils {
    const val AUTO_GRAMMAR = "auto_grammar"

    fun getSectionKpIds(context: Context, courseId: String, sectionId: String, lang: String): List<String> {
        val result = ArrayList<String>()
        val store = CourseConfig.getCourseInfoById(courseId).dataSource
        // The filter class needs a public constructor taking a Context, and it receives the
        // application context, not the context argument.
        val filter = Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName).getConstructor(Context::class.java)
                .newInstance(MainApplication.getContext()) as IKpMappingManager
        (store.loadLesson(context, courseId) as Map<String, HC3CoursePathModel>)[sectionId]?.let {
            val stages: List<Stage> = it.topics.flatMap { t -> t.stages }.filter { s -> s.type == "s1" }
            val lessonItems = stages.flatMap { s -> s.lessons }.mapNotNull { l -> CourseUtils.stripLessonVariant(l.id) }
            result.addAll(filter.excludeTags(lessonItems, lang, courseId))

        }

        return result
    }

    fun getUnitKpIds(context: Context, courseId: String, unitId: String, lang: String): List<String> {
        val result = ArrayList<String>()
        val filter = Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName).getConstructor(Context::class.java)
                .newInstance(MainApplication.getContext()) as IKpMappingManager
        // Unlike sections, a unit exposes its stages directly; only the first item whose id equals
        // unitId is used, and with no match the result is empty.
        CourseConfig.getCourseInfoById(courseId).dataSource.listItems(context, courseId)
                .filter { it.id == unitId }
                .firstOrNull()?.let {
                    val stages: List<Stage> = it.stages.filter { s -> s.type == "s1" }
                    val lessonItems = stages.flatMap { s -> s.lessons }.mapNotNull { l -> CourseUtils.stripLessonVariant(l.id) }
                    result.addAll(filter.excludeTags(lessonItems, lang, courseId))
                }
        return result
    }

    /**
     * 启动复习活动。
     *
     * @param mode        复习模式：0 为配对，1 为卡片，2 为打字。
     * @param kpids       复习用的知识点 id 列表。
     * @param reviewType  为 5 时附带初始掌握度 map。
     */
    fun startReview(context: Context, mode: Int, kpids: List<String>, cards: List<String>? = null, reviewType: Int = 5) {
        // Mastery values come from the current course, not from a course argument, and only when
        // reviewType is 5, the default.
        val initialMap = if (reviewType == 5) {
            SRS2Utils.getMasteryMpsWithDefault(CourseUtils.getCurrentCourseId(), kpids)
        } else null
        val baseParams = mutableMapOf<String, Any>(
            "intent_kp_id" to kpids.joinToString(","),
            "intent_review_type" to reviewType,
            "INTENT_DAILY_QUEST_SOURCE" to "daily_quest_word_review"
        )
        if (initialMap != null) {
            baseParams["intent_initial_mastery_map"] = initialMap
        }
        // Modes other than 0, 1 and 2 start nothing. Flash cards take their own arguments instead
        // of baseParams, so reviewType is not passed on that path, and initialMap is passed even
        // when null.
        when (mode) {
            0 -> {
                ActivityUtil.startActivityWithParams(MatchingPairActivity::class.java, baseParams)
            }
            1 -> {
                FlashCardActivity.start(
                    context,
                    6,
                    0,
                    kpids,
                    null,
                    "daily_quest_word_review",
                    initialMap
                )
            }
            2 -> {
                ActivityUtil.startActivityWithParams(HC3TypingActivity::class.java, baseParams)
            }
        }
    }

}
