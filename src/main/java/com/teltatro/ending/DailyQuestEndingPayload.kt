package com.teltatro.ending

import java.io.Serializable

/**
 * Immutable payload describing the daily quest state shown on the ending screen.
 * Built by [DailyQuestEndingPayloadFactory].
 */
data class DailyQuestEndingPayload(
    /**
     * Number of dailies in CORE or HARD state after the update.
     */
    val completedCount: Int,

    /**
     * Rows shown in the quest list.
     */
    val rows: ArrayList<DailyQuestEndingRowPayload>,

    /**
     * True when at least one quest became completed in this round.
     */
    val completionTriggered: Boolean = false,

    /**
     * Whether any row's progress, state or quest changed compared to the
     * previous items.
     */
    val hasAnyProgressChange: Boolean = false,

    /**
     * True when at least one quest crossed into the completed state in this round.
     */
    val hasAnyCompletionTransition: Boolean = false,

    /**
     * True when every quest in the set is CORE or HARD after the update.
     */
    val allCompletedAfter: Boolean = false,

    /**
     * True when a quest became completed in this round and all quests are
     * completed afterwards.
     */
    val playAllCompletedAnimation: Boolean = false,
) : Serializable
