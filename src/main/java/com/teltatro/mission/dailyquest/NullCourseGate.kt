package com.teltatro.mission.dailyquest

import android.content.Context

/** Default no-op provider — returns null for every course. */
object NullCourseGate : QuestFlagProvider {
    /**
     * This never returns false, so no course is ever reported as disabled.
     */
    override fun isEnabled(context: Context, courseId: String): Boolean? = null
}
