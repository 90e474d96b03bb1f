/*
 * Tracks one day's review task and reports progress per prefix: raw ids are mapped through
 * CharLessonManager.getUidPrefix and deduplicated before anything is counted.
 */
package com.teltatro.data.bean.unproguard.charlesson

import com.teltatro.charlesson.CharLessonManager

class DailyReviewTask(
    val date: String = "",      // 日期
    var ids: List<String> = listOf(), // 原始id
    reivewedIds: List<String> = listOf(), // 已复习id
    var goal: Int = 0           // 目标数量
) {
    var reviewedIds = reivewedIds
        set(value) {
            field = value
        }

    fun requireTaskAllIds(): List<String> {
        return ids.map { CharLessonManager.getUidPrefix(it) }.distinct()
    }

    /**
     * Counts distinct prefixes that still have an unreviewed raw id; Kotlin list minus drops every
     * copy of each reviewed id.
     */
    fun requireTaskRemaining(): Int {
        val remaining = (ids - reviewedIds).map { CharLessonManager.getUidPrefix(it) }.distinct()
        return remaining.size
    }

    fun requireTaskRemainingKpIds(): List<String> {
        return (ids - reviewedIds).map { CharLessonManager.getUidPrefix(it) }.distinct()
    }

    /**
     * A prefix counts as reviewed only when all its ids are: with a1 and a2 sharing prefix a and
     * only a1 reviewed, both lists are [a], so the result is empty.
     */
    fun requireTaskReviewIds(): List<String> {
        val all = requireTaskAllIds()
        val remaining = requireTaskRemainingKpIds()
        return all - remaining
    }
}
