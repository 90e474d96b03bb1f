/*
 * Normalizes stored quest progress for display: targets are raised to at least 1, currents to at
 * least 0, and quests whose spec is TimeSpec are divided into whole minutes.
 */
package com.teltatro.mission.dailyquest

import app.db.entity.DailyQuestItem2

object DailyQuestProgressCalculator {

    fun atLeastOne(value: Int): Int = value.coerceAtLeast(1)

    fun clampProgress(target: Int, current: Int): Pair<Int, Int> {
        val safeTarget = target.coerceAtLeast(1)
        val safeCurrent = current.coerceAtLeast(0)
        return safeTarget to safeCurrent
    }

    /**
     * Integer division, so a time-based target of 90 gives 1 and 30 gives 0 despite the lower
     * bound.
     */
    fun targetValue(questId: String, target: Int): Int {
        val raw = target.coerceAtLeast(1)
        return if (isMinuteBased(questId)) raw / SECONDS_PER_MINUTE else raw
    }

    fun currentValue(questId: String, current: Int): Int {
        val raw = current.coerceAtLeast(0)
        return if (isMinuteBased(questId)) raw / SECONDS_PER_MINUTE else raw
    }

    /**
     * Raw clamped values without minute conversion, unlike the display getters below.
     */
    fun getClampedCurrent(item: DailyQuestItem2): Int {
        return item.current.coerceAtLeast(0)
    }

    fun getClampedTarget(item: DailyQuestItem2): Int {
        return item.target.coerceAtLeast(1)
    }

    fun getDisplayTarget(item: DailyQuestItem2): Int {
        return targetValue(item.questId, item.target.coerceAtLeast(1))
    }

    fun getDisplayCurrent(item: DailyQuestItem2): Int {
        return currentValue(item.questId, item.current)
    }

    // Time-based quests are shown in minutes.
    fun isMinuteBased(questId: String): Boolean {
        // Unknown quest ids give false, so their values stay unconverted.
        return DailyQuestDefinitions.findQuest(questId)?.commonProgressSpec is CommonProgressSpec.TimeSpec
    }

    private const val SECONDS_PER_MINUTE = 60
}
