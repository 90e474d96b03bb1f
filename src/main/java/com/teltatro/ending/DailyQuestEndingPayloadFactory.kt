/*
 * Builds the ending-screen daily quest payload by comparing each quest's raw items from before and
 * after a round. create returns null when there are no after items, when hasQuestChange finds no
 * difference (unless forceBuild is set), or when every display item is LOCKED. For each visible
 * display item, create looks up the old and new raw items by normalized level and derives before
 * and after progress and state flags. The per-row change and completion flags are then folded into
 * the payload-wide flags.
 */
package com.teltatro.ending

import android.content.Context
import app.db.entity.DailyQuestItem2
import com.teltatro.mission.dailyquest.DailyQuestProgressCalculator
import com.teltatro.mission.dailyquest.QuestLevel
import com.teltatro.mission.dailyquest.QuestLevelChecks
import com.teltatro.mission.dailyquest.view.DailyQuestDisplayUiMapper
import com.teltatro.mission.dailyquest.view.DailyQuestItem

object DailyQuestEndingPayloadFactory {

    /**
     * Maps a raw state to the same flag scale as the rows: 1 when isCoreOrHardLevel accepts it,
     * else 0.
     */
    private fun stateToFlag(state: Int) = if (QuestLevelChecks.isCoreOrHardLevel(state)) 1 else 0

    /**
     * Both lists are keyed by normalized level, so items sharing a level key collapse and
     * associateBy keeps the last one.
     */
    private fun hasQuestChange(before: List<DailyQuestItem2>, current: List<DailyQuestItem2>): Boolean {
        val prev = before.associateBy { normalizeLevel(it.level) }
        // With nothing current, nothing counts as changed, even when the before list is non-empty.
        if (current.isEmpty()) return false
        current.forEach { item ->
            val old = prev[normalizeLevel(item.level)] ?: run {
                if (DailyQuestProgressCalculator.getDisplayCurrent(item) > 0
                    || QuestLevelChecks.isCoreOrHardLevel(item.state)
                ) {
                    // forEach is inline, so this return leaves hasQuestChange itself, while
                    // return@forEach below just moves on to the next item.
                    return true
                }
                return@forEach
            }
            if (old.questId != item.questId) return true
            val progressChanged = DailyQuestProgressCalculator.getDisplayCurrent(old) != DailyQuestProgressCalculator.getDisplayCurrent(item)
            val stateChanged = stateToFlag(old.state) != stateToFlag(item.state)
            if (progressChanged || stateChanged) return true
        }
        return false
    }

    fun create(
        context: Context,
        beforeItems: List<DailyQuestItem2>,
        afterItems: List<DailyQuestItem2>,
        lockedText: String,
        forceBuild: Boolean = false,
    ): DailyQuestEndingPayload? {
        if (afterItems.isEmpty()) return null
        if (!forceBuild && !hasQuestChange(beforeItems, afterItems)) return null

        val rawItems = DailyQuestDisplayUiMapper.buildDisplayItems(context, afterItems, lockedText)
        val displayItems = rawItems.filter { it.state != DailyQuestItem.QuestState.LOCKED }
        if (displayItems.isEmpty()) return null

        // The lookups below use after.questLevel as it stands, so a row gets raw items only when
        // that value equals a normalized level.
        val oldMap = beforeItems.associateBy { normalizeLevel(it.level) }
        val newMap = afterItems.associateBy { normalizeLevel(it.level) }

        var gainedProgress = false
        var firstCompletion = false
        val rows = displayItems.map { after ->
            val newItem = newMap[after.questLevel]
            val oldItem = oldMap[after.questLevel]
            // A level with no previous item starts from 0. For example, old 3 and new 5 gives
            // progressChanged.
            val beforeProgress = oldItem?.let { DailyQuestProgressCalculator.getDisplayCurrent(it) } ?: 0
            // Negative display values are clamped to 0.
            val afterProgress = after.current.coerceAtLeast(0)

            val oldStateFlag: Int
            val afterStateFlag: Int
            // Flag 1 means the old state was CORE or HARD. Flag 0 means some raw item exists for
            // the level. Flag 2 means neither list has an item for it.
            when {
                oldItem != null && QuestLevelChecks.isCoreOrHardLevel(oldItem.state) -> {
                    oldStateFlag = 1
                }
                oldItem != null || newItem != null -> {
                    oldStateFlag = 0
                }
                // Neither a previous nor a current item exists for this level
                else -> oldStateFlag = 2
            }
            // LOCKED never reaches this point because those display items were filtered out above.
            afterStateFlag = when (after.state) {
                DailyQuestItem.QuestState.IN_PROGRESS -> 0
                DailyQuestItem.QuestState.COMPLETED -> 1
                DailyQuestItem.QuestState.LOCKED -> 2
            }

            // A quest swap counts only when both ids are known, so a missing id never reads as a
            // change.
            val questIdChanged = oldItem?.questId != null && newItem?.questId != null && oldItem.questId != newItem.questId
            val progressChanged = beforeProgress != afterProgress || oldStateFlag != afterStateFlag || questIdChanged
            // Any old flag except 1 followed by COMPLETED is a fresh completion. For example, 0 to
            // 1 and 2 to 1 both count, but 1 to 1 does not.
            val justCompleted = oldStateFlag != 1 && afterStateFlag == 1

            gainedProgress = gainedProgress || progressChanged
            firstCompletion = firstCompletion || justCompleted

            return@map DailyQuestEndingRowPayload(
                title = after.title,
                beforeCurrent = beforeProgress,
                afterCurrent = afterProgress,
                current = afterProgress,
                target = after.target,
                questLevel = after.questLevel,
                beforeState = oldStateFlag,
                afterState = afterStateFlag,
                state = afterStateFlag,
                progressChanged = progressChanged,
                completedNow = justCompleted,
                lockedText = after.lockedText,
                questId = newItem?.questId,
            )
        }

        // This is judged over all raw after items, including levels whose display state was LOCKED
        // and so have no row.
        val allCompletedAfter = afterItems.isNotEmpty() && afterItems.all { QuestLevelChecks.isCoreOrHardLevel(it.state) }
        val shouldCheckAll = firstCompletion && allCompletedAfter

        // completionTriggered and hasAnyCompletionTransition both carry the same firstCompletion
        // value.
        return DailyQuestEndingPayload(
            completedCount = afterItems.count { QuestLevelChecks.isCoreOrHardLevel(it.state) },
            rows = ArrayList(rows),
            completionTriggered = firstCompletion,
            hasAnyProgressChange = gainedProgress,
            hasAnyCompletionTransition = firstCompletion,
            allCompletedAfter = allCompletedAfter,
            playAllCompletedAnimation = shouldCheckAll,
        )
    }

    /**
     * CORE and HARD keep their value, and every other level falls onto EASY.
     */
    private fun normalizeLevel(level: Int): Int = when (level) {
        QuestLevel.CORE.value -> QuestLevel.CORE.value
        QuestLevel.HARD.value -> QuestLevel.HARD.value
        else -> QuestLevel.EASY.value
    }
}
