/*
 * Maps a user group and a quest difficulty to a reward tier through a fixed table in which harder
 * quests and higher groups each raise the tier.
 */
package com.teltatro.mission.dailyquest

object DailyQuestRewardCalculator {

    fun calculateRewardTier(userGroup: UserGroup, difficulty: Int): Int {
        val g = groupTier(userGroup)
        val d = normalizeDifficulty(difficulty)
        // For example, Great has group tier 2, so a HARD quest yields 3 and an EASY one yields 1.
        return when (d) {
            QuestLevel.EASY.value -> when (g) {
                1, 2 -> 1
                else -> 2
            }
            QuestLevel.CORE.value -> when (g) {
                1 -> 1
                2 -> 2
                else -> 3
            }
            QuestLevel.HARD.value -> when (g) {
                1 -> 2
                2 -> 3
                else -> 4
            }
            else -> 0
        }
    }

    // Unknown levels are treated as EASY.
    private fun normalizeDifficulty(difficulty: Int): Int {
        return when (difficulty) {
            QuestLevel.CORE.value -> QuestLevel.CORE.value
            QuestLevel.HARD.value -> QuestLevel.HARD.value
            else -> QuestLevel.EASY.value
        }
    }

    /**
     * Basic and Standard share tier 1, so they earn the same rewards.
     */
    private fun groupTier(group: UserGroup): Int {
        return when (group) {
            UserGroup.Basic,
            UserGroup.Standard -> 1
            UserGroup.Great -> 2
            UserGroup.OutStanding -> 3
        }
    }
}
