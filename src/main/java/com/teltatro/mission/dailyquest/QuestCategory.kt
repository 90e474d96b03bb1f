package com.teltatro.mission.dailyquest

/**
 * A quest's role in generation: NORMAL quests count activity, PATH_BASE and PATH_SPECIAL ones
 * follow the course path and need a learnable path left.
 */
enum class QuestCategory {
    NORMAL,
    PATH_BASE,
    PATH_SPECIAL
}
