package com.teltatro.mission.dailyquest

object DailyQuestGroupResolver {

    // Moves one group down at or below half completion and one group up at 80% or more; Basic is never returned.
    fun resolveGroup(input: GroupEvaluateInput): UserGroup {
        if (input.currentGroup == UserGroup.Basic) {
            return UserGroup.Standard
        }

        // A non-positive total counts as zero completion, so the group moves down and no division
        // by zero occurs.
        val ratio = if (input.totalTaskCount <= 0) {
            0f
        } else {
            input.completedTaskCount.toFloat() / input.totalTaskCount.toFloat()
        }

        val evaluated = when {
            // Exactly half counts as a move down, e.g. 2 of 4 tasks.
            ratio <= 0.5f -> input.currentGroup.getPrevious()
            ratio >= 0.8f -> input.currentGroup.getNext()
            else -> input.currentGroup
        }

        return if (evaluated == UserGroup.Basic) UserGroup.Standard else evaluated
    }
}
