/*
 * Blank ids return null without consulting DailyQuestDefinitions; any other id is delegated to it.
 */
package com.teltatro.mission.dailyquest

object DailyQuestLookup {
    fun findQuest(questId: String): DailyQuestDefinition? {
        if (questId.isBlank()) return null
        return DailyQuestDefinitions.findQuest(questId)
    }
}
