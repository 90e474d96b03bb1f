/*
 * A serializable snapshot of one daily quest row before and after a lesson, holding progress
 * counts and integer states. It converts to DailyQuestItem.UiModel for display, mapping states
 * through the companion constants.
 */
package com.teltatro.ending

import com.teltatro.mission.dailyquest.view.DailyQuestItem
import java.io.Serializable

data class DailyQuestEndingRowPayload(
    val title: String,
    val current: Int,
    val beforeCurrent: Int,
    val afterCurrent: Int,
    val target: Int,
    val questLevel: Int,
    val state: Int,
    val beforeState: Int,
    val afterState: Int,
    val progressChanged: Boolean,
    val completedNow: Boolean,
    val lockedText: String?,
    val questId: String? = null
) : Serializable {
    /**
     * Defaults to the after values; callers can pass other progress or a state to draw an earlier
     * frame. For example, state 2 maps to LOCKED, and any value other than 1 or 2 maps to
     * IN_PROGRESS.
     */
    fun toDailyQuestItem(current: Int? = null, stateOverride: Int? = null): DailyQuestItem.UiModel {
        val actualCurrent = current ?: afterCurrent
        val actualState = stateOverride ?: afterState
        return DailyQuestItem.UiModel(
            title = title,
            current = actualCurrent,
            target = target,
            questLevel = questLevel,
            state = when (actualState) {
                STATE_COMPLETED -> DailyQuestItem.QuestState.COMPLETED
                STATE_LOCKED -> DailyQuestItem.QuestState.LOCKED
                else -> DailyQuestItem.QuestState.IN_PROGRESS
            },
            lockedText = lockedText
        )
    }

    companion object {
        const val STATE_IN_PROGRESS = 0
        const val STATE_COMPLETED = 1
        const val STATE_LOCKED = 2
    }
}
