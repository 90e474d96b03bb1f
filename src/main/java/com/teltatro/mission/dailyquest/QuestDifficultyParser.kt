/*
 * Classifies daily quest items by difficulty from the prefix of their questId. Items whose id
 * resolves in DailyQuestDefinitions are left out, so getDifficulty returns null for them and
 * isExcluded returns true.
 */
package com.teltatro.mission.dailyquest

import app.db.entity.DailyQuestItem2

object QuestDifficultyParser {

    /**
     * 从 questId 字符串中解析任务难度。
     * 取 questId 第一个 "_" 之前的前缀与各难度的 raw 值比较。
     */
    fun parseDifficulty(questId: String): QuestLevel? {
        // An id without an underscore is compared whole, after trimming and lowercasing.
        val prefix = questId.trim().lowercase().split("_").firstOrNull() ?: return null
        return when (prefix) {
            QuestLevel.EASY.raw -> QuestLevel.EASY
            QuestLevel.CORE.raw -> QuestLevel.CORE
            QuestLevel.HARD.raw -> QuestLevel.HARD
            else -> null
        }
    }

    /**
     * 获取 DailyQuestItem2 的难度。
     * 能在 DailyQuestDefinitions 中找到的任务不参与难度统计，返回 null。
     */
    fun getDifficulty(item: DailyQuestItem2): QuestLevel? {
        if (DailyQuestDefinitions.findQuest(item.questId) != null) {
            return null
        }
        return parseDifficulty(item.questId)
    }

    /**
     * 判断 item 是否被排除在难度统计之外。
     */
    fun isExcluded(item: DailyQuestItem2): Boolean {
        return DailyQuestDefinitions.findQuest(item.questId) != null
    }
}
