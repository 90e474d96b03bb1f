package com.teltatro.mission.dailyquest

/** Which courses a quest belongs to; HC3_ONLY quests show locked elsewhere. */
enum class QuestScope {
    ALL,
    HC3_ONLY
}
