package com.teltatro.mission.dailyquest

/**
 * 任务等级
 *
 * @property value 数值（0-2）
 * @property raw 原始值（easy, core, hard）
 */
enum class QuestLevel(val value: Int, val raw: String) {
    EASY(0, "easy"),
    CORE(1, "core"),
    HARD(2, "hard");
    
    companion object {
        fun fromRaw(raw: String?): QuestLevel? {
            // Input is trimmed and compared ignoring case, so " Hard " gives HARD; null or no
            // match gives null.
            return values().find { it.raw.equals(raw?.trim(), ignoreCase = true) }
        }
    }
}
