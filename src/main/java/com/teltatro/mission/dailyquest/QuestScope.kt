package com.teltatro.mission.dailyquest

/** Which courses a quest belongs to; HC3_ONLY quests show locked elsewhere. */
enum class QuestScope {
    ALL,
    HC3_ONLY;

    fun matches(hc3Enabled: Boolean): Boolean = this == ALL || hc3Enabled
}
