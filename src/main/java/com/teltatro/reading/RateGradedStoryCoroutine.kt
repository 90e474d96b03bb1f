/*
 * Sends the user's score for the activity's current story as a RateGradedStoryTask keyed by the
 * database key and story id.
 */
package com.teltatro.reading

import com.teltatro.hskreading.HskReadingUtils
import com.zalsalix.network.tasks.RateGradedStoryTask

class RateGradedStoryCoroutine(
    private val activity: ReadingActivity,
    private val score: Int
) {
    suspend fun run() {
        val dbKey = HskReadingUtils.getDBKey()
        val id = activity.model.id ?: ""
        val task = RateGradedStoryTask(dbKey, id, score, null)
        task.excute()
    }
}
