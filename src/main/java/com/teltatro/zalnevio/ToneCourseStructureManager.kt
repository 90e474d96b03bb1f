/*
 * Loads the tone course's topics from a JSON asset chosen by the configured product id, caches
 * them per product, and marks each topic locked, unlocked or completed from stored course
 * progress. updateLesson parses and caches the topics, listItems loads them on a cache miss, and
 * the lookups all go through listItems. clearLesson only recomputes the states when the topics are
 * already cached. The course id passed in never selects the data; only the product id does.
 */
package com.teltatro.zalnevio

import android.content.Context
import com.teltatro.data.bean.unproguard.common.Topic
import cynevio.LessonProgressStore
import org.json.JSONArray
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.LinkedHashSet

object ToneCourseStructureManager : LessonProgressStore {
    const val toneType = "tone"
    /**
     * Keyed by product id, so switching product loads a separate list instead of reusing the last
     * one; it is written only inside synchronized methods.
     */
    private val topicsByProduct = LinkedHashMap<String, List<Topic>>()
    /**
     * Raw progress values per topic id from the last state computation, not the 0/1/2 states set
     * on the topics; getTopicState gives null before that or for a topic with no entry.
     */
    private var topicStates: Map<String, Int> = emptyMap()

    @Synchronized
    override fun reset() {
        topicsByProduct.clear()
        topicStates = emptyMap()
    }

    fun getTopicState(topicId: String): Int? = topicStates[topicId]

    /** The topics in their display rows, as loadRows gives them. */
    override fun loadLesson(context: Context, courseId: String): Any = loadRows(context, courseId)

    override fun loadProgress(context: Context, courseId: String): Any = loadRows(context, courseId)

    /**
     * Saving only recomputes the states, and forceReload is not used.
     */
    override fun saveLesson(context: Context, courseId: String, forceReload: Boolean) = clearLesson(context, courseId)

    override fun getLessonAt(context: Context, courseId: String, index: Int): Topic? {
        return listItems(context, courseId).getOrNull(index)
    }

    /** The same topics under the names the tone screens use. */
    fun getTopics(context: Context, courseId: String): List<Topic> = listItems(context, courseId)

    fun loadStructure(context: Context, courseId: String) = updateLesson(context, courseId)

    /**
     * Splits the topics into display rows: a topic with isNewLine set closes its row, and any
     * trailing topics form a last row. With flags false, true, false, the topics a, b, c give [[a,
     * b], [c]].
     */
    fun loadRows(context: Context, courseId: String): List<List<Topic>> {
        val courses = mutableListOf<List<Topic>>()
        var current = mutableListOf<Topic>()
        listItems(context, courseId).forEach { topic ->
            current.add(topic)
            if (topic.isNewLine) {
                courses += current
                current = mutableListOf()
            }
        }
        if (current.isNotEmpty()) courses += current
        return courses
    }

    /** The tone course has no units, so there are no unit start indexes. */
    override fun getUnitIndexes(context: Context, courseId: String): List<Int> = emptyList()

    /** The store's reload call: the topics are read afresh, as updateLesson does. */
    override fun deleteLesson(context: Context, courseId: String) = updateLesson(context, courseId)

    /** Reads the topics afresh from the product's asset file and recomputes their states. */
    @Synchronized
    fun updateLesson(context: Context, courseId: String) {
        val productId = ZalneVioConfig.getProductId()
        val assetName = "tone/topics_$productId.json"
        val topics = context.assets.open(assetName).bufferedReader().use { it.readText() }.let { json ->
            val source = JSONArray(json)
            val ids = LinkedHashSet<String>()
            List(source.length()) { index ->
                val item = source.getJSONObject(index)
                val topicId = item.getString("id")
                ToneTopicId.parse(topicId)
                // An id that ToneTopicId.parse rejects, or a repeated id, throws before the cache
                // is assigned, so a bad file leaves the product uncached.
                require(ids.add(topicId)) { "Duplicate Tone topic: $topicId" }
                parseTopic(item)
            }
        }
        // States are applied after caching, so the cached Topic objects carry them.
        topicsByProduct[productId] = topics
        applyTopicStates(context, topics)
    }

    override fun findItem(context: Context, courseId: String, topicId: String): Topic? {
        return listItems(context, courseId).firstOrNull { topic -> topic.id == topicId }
    }

    @Synchronized
    override fun listItems(context: Context, courseId: String): List<Topic> {
        // A missing product entry triggers a load. toList gives the caller a new list, but it
        // holds the same Topic objects, so later state changes show through it.
        if (!topicsByProduct.containsKey(ZalneVioConfig.getProductId())) {
            updateLesson(context, courseId)
        }
        return topicsByProduct.getValue(ZalneVioConfig.getProductId()).toList()
    }

    override fun countItems(context: Context, courseId: String, topicId: String): Int {
        // Gives the topic's position in the list, or -1 when no topic has that id.
        return listItems(context, courseId).indexOfFirst { topic -> topic.id == topicId }
    }

    @Synchronized
    override fun clearLesson(context: Context, courseId: String) {
        val topics = topicsByProduct[ZalneVioConfig.getProductId()]
        if (topics == null) {
            updateLesson(context, courseId)
        } else {
            applyTopicStates(context, topics)
        }
    }

    private fun parseTopic(json: JSONObject): Topic {
        // The dp array holds the title, the color and the row-ending flag (nonzero means true) at
        // indexes 0, 1 and 2.
        val label = json.getJSONArray("dp")
        return Topic().apply {
            id = json.getString("id")
            title = label.getString(0)
            color = label.getInt(1)
            isNewLine = label.getInt(2) != 0
            topicType = 7
            lessons = ArrayList()
        }
    }

    // State 2 = completed, 1 = unlocked (previous topic completed or progress exists), 0 = locked
    private fun applyTopicStates(context: Context, topics: List<Topic>) {
        val progressStore = com.teltatro.data.business.LessonProgressStore(context)
        val progress = progressStore.getCourseProgress(toneType)!!
        topicStates = progress
        // Starts true so the first topic is never locked.
        var previousCompleted = true
        topics.forEach { topic ->
            val required = if (ToneTopicId.parse(topic.id).isIntro) 1 else 2
            val completed = progress[topic.id]?.let {
                it >= required
            } ?: false
            topic.topicState = when {
                completed -> 2
                previousCompleted || progress[topic.id] != null -> 1
                else -> 0
            }
            previousCompleted = completed
        }
    }
}
