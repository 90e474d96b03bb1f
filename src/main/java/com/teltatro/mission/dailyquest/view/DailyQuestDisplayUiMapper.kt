/*
 * Turns stored daily quest records into list rows. buildDisplayItems groups records by a
 * difficulty normalized to EASY, CORE or HARD and emits each group in levelOrder, building every
 * row with createQuestItem. It then appends a LOCKED placeholder for each level that had no
 * records. isAllCompleted reads those rows to decide whether the whole set is done, ignoring
 * placeholders.
 */
package com.teltatro.mission.dailyquest.view

import android.content.Context
import app.db.entity.DailyQuestItem2
import com.teltatro.mission.dailyquest.DailyQuestMetaResolver
import com.teltatro.mission.dailyquest.DailyQuestProgressCalculator
import com.teltatro.mission.dailyquest.QuestDifficultyParser
import com.teltatro.mission.dailyquest.QuestLevel
import com.teltatro.mission.dailyquest.QuestLevelChecks

object DailyQuestDisplayUiMapper {
    /**
     * Fixes the order in which groups appear, and which levels get a LOCKED placeholder when they
     * are empty.
     */
    val levelOrder = listOf(QuestLevel.EASY.value, QuestLevel.CORE.value, QuestLevel.HARD.value)

    /**
     * Any level other than CORE or HARD, including unknown values, collapses into EASY.
     */
    private fun normalizeDifficulty(level: Int): Int = when (level) {
        QuestLevel.CORE.value -> QuestLevel.CORE.value
        QuestLevel.HARD.value -> QuestLevel.HARD.value
        else -> QuestLevel.EASY.value
    }

    private fun createQuestItem(
        context: Context,
        item: DailyQuestItem2,
        level: Int = normalizeDifficulty(item.level)
    ): DailyQuestItem.UiModel {
        // The target is at least 1, so a record whose display target is 0 or negative shows a
        // target of 1.
        val target = DailyQuestProgressCalculator.getDisplayTarget(item).coerceAtLeast(1)
        val current = DailyQuestProgressCalculator.getDisplayCurrent(item)
        val completed = QuestLevelChecks.isCoreOrHardLevel(item.state)
        // A completed record never shows less than its target, so current 3 with target 5 displays
        // 5 / 5. An unfinished record only has negatives raised to 0.
        val displayCurrent = when {
            completed -> maxOf(current, target)
            else -> current.coerceAtLeast(0)
        }

        // The title is built from the record's raw target, not the clamped display target.
        val title = DailyQuestMetaResolver.formatQuestTitle(context, item.questId, item.target)
        val state = when {
            completed -> DailyQuestItem.QuestState.COMPLETED
            else -> DailyQuestItem.QuestState.IN_PROGRESS
        }
        return DailyQuestItem.UiModel(
            title = title,
            current = displayCurrent,
            target = target,
            questLevel = level,
            state = state
        )
    }

    fun buildDisplayItems(context: Context, items: List<DailyQuestItem2>, lockedText: String): List<DailyQuestItem.UiModel> {
        val activeItems = items.filter { QuestDifficultyParser.isExcluded(it) }
        val grouped = linkedMapOf<Int, MutableList<DailyQuestItem2>>()
        activeItems.forEach { item ->
            val key = normalizeDifficulty(item.level)
            grouped.getOrPut(key) { mutableListOf() }.add(item)
        }

        val mapped = mutableListOf<DailyQuestItem.UiModel>()
        // Within a group, records are sorted by raw level and then by questId, because several raw
        // levels can share one normalized group.
        levelOrder.forEach { level ->
            grouped[level]
                .orEmpty()
                .sortedWith(compareBy({ it.level }, { it.questId }))
                .forEach { item ->
                    mapped.add(createQuestItem(context, item, level))
                }
        }

        // Groups outside the known level order, each sorted on its own, in key order
        grouped
            .filterKeys { !levelOrder.contains(it) }
            .toSortedMap()
            .forEach { (_, group) ->
                group
                    .sortedWith(compareBy({ it.level }, { it.questId }))
                    .forEach { item ->
                        mapped.add(createQuestItem(context, item, normalizeDifficulty(item.level)))
                    }
            }

        // Placeholders are appended after all real rows, not at their level's position. With only
        // CORE records, the result is the CORE rows, then locked EASY, then locked HARD.
        levelOrder
            .filter { grouped[it].isNullOrEmpty() }
            .forEach { level ->
                mapped.add(
                    DailyQuestItem.UiModel(
                        title = "",
                        current = 0,
                        target = 0,
                        questLevel = level,
                        state = DailyQuestItem.QuestState.LOCKED,
                        lockedText = lockedText
                    )
                )
            }

        return mapped
    }

    /**
     * An empty list counts as not completed and a list of only LOCKED rows counts as completed.
     * Otherwise every non-locked row must be COMPLETED.
     */
    fun isAllCompleted(rows: List<DailyQuestItem.UiModel>): Boolean {
        if (rows.isEmpty()) {
            return false
        }
        val nonLockedRows = rows.filterNot { it.state == DailyQuestItem.QuestState.LOCKED }
        return nonLockedRows.isEmpty() || nonLockedRows.all { it.state == DailyQuestItem.QuestState.COMPLETED }
    }
}
