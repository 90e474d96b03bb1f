/*
 * Holds a quest's clamped progress numbers, its state and the "current / target" text built from
 * them.
 */
package com.teltatro.mission.dailyquest.view

data class DailyQuestProgressViewState(
    val current: Int,
    val target: Int,
    val state: ProgressState,
    val progressText: String
) {
    enum class ProgressState {
        IN_PROGRESS,
        COMPLETED
    }

    companion object {
        fun create(current: Int, target: Int, state: ProgressState? = null): DailyQuestProgressViewState {
            // Negative inputs become 0, so create(-3, 5) gives 0 / 5.
            val safeCurrent = current.coerceAtLeast(0)
            val safeTarget = target.coerceAtLeast(0)
            // An explicit state always wins. Otherwise COMPLETED needs a positive target, so
            // create(0, 0) stays IN_PROGRESS, while create(7, 5) is COMPLETED with the text 7 / 5
            // because current is not capped.
            val computedState = state ?: if (safeTarget > 0 && safeCurrent >= safeTarget) {
                ProgressState.COMPLETED
            } else {
                ProgressState.IN_PROGRESS
            }
            return DailyQuestProgressViewState(
                current = safeCurrent,
                target = safeTarget,
                state = computedState,
                progressText = "$safeCurrent / $safeTarget"
            )
        }
    }
}
