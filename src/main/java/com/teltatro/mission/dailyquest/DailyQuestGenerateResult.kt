/*
 * Carries the generated quests plus the chosen core and hard dimensions, each nullable.
 */
package com.teltatro.mission.dailyquest

data class DailyQuestGenerateResult(
    val quests: List<Quest>,
    val selectedCoreDimension: QuestDimension?,
    val selectedHardDimension: QuestDimension?,
    val cycleDayIndex: Int? = null
)
