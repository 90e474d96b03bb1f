/*
 * Holds one review pass over a course: a queue of ids, an optional traditional queue, and for each
 * a reviewed set and answer stats. When tradQueue is set and the chineseDisplay setting is 1, the
 * right* views, reviewLeft and answerStateMap use the traditional side; otherwise they use the
 * regular one. JsonIgnore keeps the derived views out of toJson.
 */
package com.teltatro.data.bean.unproguard

import com.fasterxml.jackson.annotation.JsonIgnore
import com.teltatro.MainApplication
import com.teltatro.utils.JsonUtils
import app.prefs.AppSettings
import java.io.Serializable

class ReviewSession : Serializable {
    var courseId = ""
    var isFinished = false

    var queue: List<String> = listOf()
    /**
     * Stays null unless assigned after construction; while it is null, every traditional branch
     * below is skipped.
     */
    var tradQueue: List<String>? = null

    // Traditional queue when it exists and the Chinese display setting is 1, otherwise the regular queue
    val rightQueue: List<String>
    @JsonIgnore
    get() {
        val tradQueue = tradQueue
        if (tradQueue != null && AppSettings.getInstance(MainApplication.getContext()).chineseDisplay === 1) {
            return tradQueue
        }
        return queue
    }

    var hasReviewed = mutableSetOf<String>()
    var tradHasReviewed = mutableSetOf<String>()

    // Reviewed set that belongs to rightQueue
    var rightReviewed: MutableSet<String>
    @JsonIgnore
    get() {
        if (tradQueue != null && AppSettings.getInstance(MainApplication.getContext()).chineseDisplay === 1) {
            return tradHasReviewed
        }
        return hasReviewed
    }
    @JsonIgnore
    set(list) {
        if (tradQueue != null && AppSettings.getInstance(MainApplication.getContext()).chineseDisplay === 1) {
            tradHasReviewed = list
        } else {
            hasReviewed = list
        }
    }

    constructor()

    /**
     * Leaves tradQueue null, so a session built here uses only the regular side.
     */
    constructor(courseId: String, queue: List<String>, hasReviewed: MutableSet<String>) {
        this.courseId = courseId
        isFinished = false
        this.queue = queue
        this.hasReviewed = hasReviewed
    }

    /**
     * With a traditional queue, the result is 0 once either side has nothing left, e.g. regular
     * [a,b] fully reviewed and traditional [c,d] untouched gives 0 even while traditional is
     * shown.
     */
    fun reviewLeft(): Int {
        return if (tradQueue != null) {
            val tradHasLftCount = tradQueue!!.subtract(tradHasReviewed).size
            val hasLftCount = queue.subtract(hasReviewed).size
            if (hasLftCount == 0 || tradHasLftCount == 0) {
                0
            } else if (AppSettings.getInstance(MainApplication.getContext()).chineseDisplay === 1) {
                tradHasLftCount
            } else {
                hasLftCount
            }
        } else {
            queue.subtract(hasReviewed).size
        }
    }

    var totalCount = 0
    var correntCount = 0

    var answerStateMap = mutableMapOf<String, WrongStats>()
    get() {
        if (tradQueue != null) {
            return if (AppSettings.getInstance(MainApplication.getContext()).chineseDisplay === 1) tradAnswerStateMap else field
        }
        return field
    }
    var tradAnswerStateMap = mutableMapOf<String, WrongStats>()

    var queueOptionsMap = mapOf<String, List<String>>()

    fun toJson():String{
        return JsonUtils.toJsonString(this)
    }
    /**
     * Marks the id on the displayed side, and on the other side too when that queue holds the same
     * id, e.g. with traditional shown and kpid in both queues, both sets gain it.
     */
    fun updateReviwed(kpid: String) {
        if (tradQueue != null) {
            if (AppSettings.getInstance(MainApplication.getContext()).chineseDisplay === 1) {
                tradHasReviewed.add(kpid)
                if (queue.contains(kpid)) {
                    hasReviewed.add(kpid)
                }
            } else {
                hasReviewed.add(kpid)
                if (tradQueue!!.contains(kpid)) {
                    tradHasReviewed.add(kpid)
                }
            }
        } else {
            hasReviewed.add(kpid)
        }
    }
}
