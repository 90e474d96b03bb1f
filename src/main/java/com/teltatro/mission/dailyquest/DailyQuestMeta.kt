/*
 * Plain snapshot of a quest's display fields, built by the meta resolver.
 */
package com.teltatro.mission.dailyquest

data class DailyQuestMeta(
    val isHC3: Boolean,
    val dimension: Int,
    val subDirection: String,
    val taskText: String
)
