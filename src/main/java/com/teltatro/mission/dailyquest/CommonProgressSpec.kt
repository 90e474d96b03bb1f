/*
 * Closed set of ways a quest's progress is measured; only the accuracy variant carries data, a
 * percentage threshold, and the rest are singletons.
 */
package com.teltatro.mission.dailyquest

sealed class CommonProgressSpec {
    object CountSpec : CommonProgressSpec()
    object TimeSpec : CommonProgressSpec()
    data class AccuracyThreshold(val percent: Int) : CommonProgressSpec()
    object ScoreSpec : CommonProgressSpec()
    object RatioSpec : CommonProgressSpec()
    object StreakSpec : CommonProgressSpec()
    object LessonSpec : CommonProgressSpec()
}
