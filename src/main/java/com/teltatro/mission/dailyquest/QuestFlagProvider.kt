package com.teltatro.mission.dailyquest

import android.content.Context

/**
 * Tells the quest selection whether a course has no learnable path left. Null means "unknown", and
 * the selection then works it out from the course itself.
 */
interface QuestFlagProvider {
    fun isEnabled(context: Context, courseId: String): Boolean?
}
