/*
 * Helpers that turn lesson data into ids, topic lists, knowledge point states and refreshed topic
 * states. Word ids flow from getAllWordIds through getUnitWordIds into extractWordIds. parseTopics
 * builds Topic objects from a JSON array. refreshCourseAsync changes the given topics in a
 * background coroutine, stores the per-topic states in LessonReviewStateCache and may post a
 * CidEvent.
 */
package com.teltatro.kotlin.utils

import android.content.Context
import app.review.srs.ReviewKpPicker
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.Lesson
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.event.CidEvent
import com.teltatro.lesson.utils.LessonHelper
import com.teltatro.reading.utils.ReadingDataManager
import com.teltatro.utils.LanguageSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException

object KtLessonUtils {

    @JvmStatic
    fun randomOtherThan(index: Int): Int {
        // Picks uniformly from 0..4 with index removed, so index 2 gives one of 0, 1, 3 or 4; an
        // index outside 0..4 leaves all five values possible.
        return (0..4).filter { it != index }.random()
    }

    fun distinctStrings(s: List<String>): List<String> {
        return s.distinct()
    }

    fun getUnitWordIds(s: Sentence2): List<String> {
        return extractWordIds(s.Words)
    }

    fun getAllWordIds(ss: List<Sentence2>): List<String> {
        // The linked set removes ids repeated across sentences but keeps first-seen order, so
        // sentences [a, b] and [b, c] give [a, b, c].
        val result = linkedSetOf<String>()
        ss.forEach { result.addAll(getUnitWordIds(it)) }
        return result.toList()
    }

    fun mergeWithPrimary(
        primary: List<String>,
        additional: List<String>?
    ): List<String> {
        // Additional ids come first and primary ids after them, and duplicates are kept; a null
        // additional list yields primary alone.
        return (additional ?: emptyList()) + primary
    }

    fun getWordId(w: Word): List<String> {
        return w.Id?.let { listOf(it) } ?: emptyList()
    }

    // Skips words of type 1 and 2 and words without an id
    fun extractWordIds(ws: List<Word>): List<String> {
        // The filter already drops null ids, so mapNotNull only narrows the type; distinct keeps
        // each id's first occurrence.
        return ws
            .filter { it.Type != 2 && it.Type != 1 && it.Id != null }
            .mapNotNull { it.Id }
            .distinct()
    }

    fun parseTopics(courseInfo: String, resultType: String?): List<Topic> {
        val topics = mutableListOf<Topic>()
        try {
            val jsonArr = JSONArray(courseInfo)
            // The flag flips each time setTopicAngle returns true, so the value passed alternates
            // across those topics.
            var isTopicReverse = false
            for (i in 0 until jsonArr.length()) {
                val topic = Topic.loadFromJson(jsonArr.getJSONObject(i))
                LessonHelper.filterTopicLessons("2", topic)
                if (LessonHelper.setTopicAngle(topic, isTopicReverse)) {
                    isTopicReverse = !isTopicReverse
                }
                topics.add(topic!!)
            }
            // With a non-empty resultType, the list returned by insertReadingTopics replaces the
            // one built here.
            if (!resultType.isNullOrEmpty()) {
                return ReadingDataManager.insertReadingTopics(topics, resultType)
            }
        } catch (error: JSONException) {
            error.printStackTrace()
        }
        return topics
    }

    fun createKnowledgePoints(
        isTaskMode: Boolean,
        kps: List<String>
    ): List<KnowledgePointState> {
        return if (isTaskMode) {
            // Each id becomes a state marked done; outside task mode no states are made.
            kps.map { KnowledgePointState(it, true).apply { done = true } }
        } else {
            emptyList()
        }
    }

    fun isSameLesson(target: Lesson, compare: Lesson): Boolean {
        // Only these four fields decide sameness; other fields are ignored.
        return target.id == compare.id &&
                target.type == compare.type &&
                target.lessonState == compare.lessonState &&
                target.group == compare.group
    }

    fun refreshCourseAsync(context: Context, cid: String, topics: ArrayList<Topic>, fromFinish: Boolean) {
        // The method returns at once, and the topics in the list are changed later from the
        // coroutine.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                var refreshed = false
                val relState = mutableMapOf<String, Int>()
                val picker = ReviewKpPicker(context, cid)
                for (topic in topics) {
                    // Only topics of type 0 whose state is 2 or 3 are recomputed and get an entry
                    // in relState; all others are left as they are.
                    if (topic.topicType == 0) {
                        var nextState = 3
                        if (listOf(2, 3).contains(topic.topicState)) {
                            // The review level comes from the ids of lessons with type 0 and
                            // lessonState 2; any level but 1 sets state 2, and level 1 sets 3, so
                            // a topic in state 2 with level 1 moves to 3 and marks refreshed.
                            val isChecked = picker.getLessonReviewLevel(
                                cid,
                                ArrayList(topic.lessons.filter { it.type == 0 && it.lessonState == 2 }.map { it.id })
                            ) != 1
                            if (isChecked) {
                                nextState = 2
                            }
                            relState[topic.id] = nextState
                            if (nextState != topic.topicState) {
                                topic.topicState = nextState
                                refreshed = true
                            }
                        }
                    }
                }
                // The key joins the current app language and the cid, so language "en" with cid
                // "abc" gives "en_abc".
                val key = "${LanguageSettings.getAppCurrentLanguage()}_$cid"
                LessonReviewStateCache.putReviewState(key, relState)
                // The event goes out when a topic state changed or when fromFinish is set, and
                // forceFresh copies fromFinish.
                if (refreshed || fromFinish) {
                    val event = CidEvent(cid)
                    event.forceFresh = fromFinish
                    EventBus.getDefault().post(event)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
