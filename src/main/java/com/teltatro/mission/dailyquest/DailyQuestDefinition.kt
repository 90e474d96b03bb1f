/*
 * Immutable description of one daily quest: its level, dimension, course scope, generation role
 * and a per-group target table. The derived properties expose the same data under other names, and
 * getTargetFor reads the table for a given user group.
 */
package com.teltatro.mission.dailyquest

import com.teltatro.data.bean.proguard.CountableString

data class DailyQuestDefinition(
    val questId: String,
    val title: CountableString,
    val level: QuestLevel,
    val dimension: QuestDimension,
    val subDirection: QuestSubDirection,
    val targetByGroup: Map<UserGroup, Int>,
    val courseScope: QuestScope = QuestScope.ALL,
    val generationRole: QuestCategory = QuestCategory.NORMAL,
    val rewardEligible: Boolean = true,
    val commonProgressSpec: CommonProgressSpec = CommonProgressSpec.CountSpec
) {
    val id: String
        get() = questId

    val taskText: String
        get() = ""

    val nature: String
        get() = dimension.cnRaw

    val tag: String
        get() = if (isHc3Only) "HC3.0" else ""

    val groupTaskNumber: Map<UserGroup, Int>
        get() = targetByGroup

    val isNotPathSpecial: Boolean
        get() = generationRole != QuestCategory.PATH_SPECIAL

    /**
     * True only for EASY quests with the NORMAL role that are outside the SPECIAL dimension.
     */
    fun isEasyNormalTask(): Boolean {
        return level == QuestLevel.EASY &&
            generationRole == QuestCategory.NORMAL &&
            dimension != QuestDimension.SPECIAL
    }

    val isHc3Only: Boolean
        get() = courseScope == QuestScope.HC3_ONLY

    /**
     * Groups missing from the table get a target of 1.
     */
    fun getTargetFor(group: UserGroup): Int {
        return targetByGroup[group] ?: 1
    }
}
