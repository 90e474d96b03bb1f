/*
 * Pairs a user's current group with completed and total task counts.
 */
package com.teltatro.mission.dailyquest

data class GroupEvaluateInput(
    val currentGroup: UserGroup,
    val completedTaskCount: Int,
    val totalTaskCount: Int,
)
