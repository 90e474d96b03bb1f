/*
 * Splices synthetic reading units into a course's topic list and records, in readingMapping, which
 * ordinary topic each reading unit follows. insertReadingTopics rebuilds both the returned list
 * and the mapping in one pass, so the mapping only reflects the most recent non-empty call.
 * decodeAudio separately prepares a temporary audio file and returns its path.
 */
package com.teltatro.reading.utils

import app.lesson.IndexedItems
import app.prefs.AppPreferences
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.business.repo.ReadingRepository
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.LanguageUtils

object ReadingDataManager {

    val readingRepo = ReadingRepository()
    val gpf = AppPreferences.getInstanceWithContext(MainApplication.getContext())

    /**
     * Keyed by the id of the topic just before a reading unit, valued by that unit's id, e.g. "A"
     * -> "reading_1"; cleared and refilled by insertReadingTopics.
     */
    val readingMapping = mutableMapOf<String, String>()
    var shouldHightlightTopicId: String? = null

    /**
     * Writes CryptoFileUtils.encryptFileTo's output for audioPath into the temp MP3 path and
     * returns that path, or null when the call reports failure.
     */
    fun decodeAudio(audioPath: String): String? {
        val decodePath = CryptoFileUtils.getDecodeTempMp3Path()
        if (CryptoFileUtils.encryptFileTo(audioPath, decodePath)) {
            return decodePath
        }
        return null
    }


    fun insertReadingTopics(topics: List<Topic>, json: String): List<Topic> {
        // An empty json returns the input list unchanged and leaves readingMapping untouched,
        // still holding the previous call's entries.
        if (json.isEmpty()) {
            return topics
        }

        val result = mutableListOf<Topic>()
        // Keys are insertion positions in topics. Duplicate indices keep the last entry's list.
        // Keys below 0 or above topics.size are never placed, though their stories are still saved
        // below.
        val readingInfo = JsonUtils.fromJsonList(json, IndexedItems::class.java).associate { it.index to it.ls }
        // The course's stories are kept for the reading screens, which look their titles up by id.
        ReadingRepository().saveLessons(CourseUtils.getCurrentCourseId(), LanguageUtils.getAppCurrentLanguage(), readingInfo.values.flatten())

        readingMapping.clear()
        // An entry at index i places its reading unit before topics[i]. With topics [A,B,C] and
        // keys {1,3}, the result is [A, reading_1, B, C, reading_3] and the mapping is
        // A->reading_1, C->reading_3.
        topics.forEachIndexed { index: Int, item: Topic ->
            if (readingInfo[index] != null) {
                // insert reading first, then insert course
                val readingTopic = readingInfo[index]
                val lastLessonId = topics.getOrNull(index - 1)?.id
                val readId = "reading_${index}"
                val readingUnit = Topic().also {
                    it.color = 5
                    it.topicType = 5
                    it.readingInfos = readingTopic
                    it.id = readId
                    it.lessons = ArrayList()
                    it.icon = "reading"
                    it.isNewLine = true
                }
                result.add(readingUnit)
                // At index 0 there is no previous topic, so reading_0 is added but not mapped.
                lastLessonId?.let {
                    readingMapping[it] = readId
                }
                result.add(item)
            } else {
                result.add(item)
            }
        }

        // Key topics.size appends a trailing unit after the last topic, a position the loop above
        // cannot reach.
        if (readingInfo[topics.size] != null) {
            val readingTopic = readingInfo[topics.size]
            val lastLessonId = topics.getOrNull(topics.size - 1)?.id
            val readId = "reading_${topics.size}"
            val readingUnit = Topic().also {
                it.color = 5
                it.topicType = 5
                it.readingInfos = readingTopic
                it.id = readId
                it.lessons = ArrayList()
                it.icon = "reading"
                it.isNewLine = true
            }
            result.add(readingUnit)
            lastLessonId?.let {
                readingMapping[it] = readId
            }
        }

        return result
    }
}
