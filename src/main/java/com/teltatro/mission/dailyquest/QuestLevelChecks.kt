package com.teltatro.mission.dailyquest

/**
 * Reads a stored quest state: 0 not complete, 1 completed (core level), 2 hard level, which stays
 * complete whatever the progress later reads.
 */
object QuestLevelChecks {
    @JvmStatic
    fun isCoreLevel(state: Int): Boolean = state == QuestLevel.CORE.value

    @JvmStatic
    fun isHardLevel(state: Int): Boolean = state == QuestLevel.HARD.value

    @JvmStatic
    fun isCoreOrHardLevel(state: Int): Boolean = isCoreLevel(state) || isHardLevel(state)

    @JvmStatic
    fun isCompleted(state: Int): Boolean = isCoreOrHardLevel(state)
}
