/*
 * Maps the quest sub-direction labels to enum values, falling back to UNKNOWN.
 */
package com.teltatro.mission.dailyquest

/**
 * 任务子方向枚举
 * 
 * 用于描述任务的具体类型
 * 
 * @property cnRaw 中文原始值
 */
enum class QuestSubDirection(val cnRaw: String) {
    WORD_REVIEW("单词复习"),
    
    GRAMMAR_REVIEW("语法复习"),
    
    PATH_PROGRESS("主路径进度"),
    
    SESSION_COUNT("session数量"),
    
    XP_COUNT("xp数量"),
    
    STUDY_TIME("学习时长"),
    
    DIVERSION("导流"),
    
    ACCURACY("准确率"),
    
    STREAK("streak"),
    
    /** 未知类型 */
    UNKNOWN("");
    
    companion object {
        /**
         * 根据中文字符串解析子方向
         * 
         * @param cnRaw 中文原始值
         * @return 对应的 QuestSubDirection，如果找不到则返回 UNKNOWN
         */
        fun fromCnRaw(cnRaw: String?): QuestSubDirection {
            // The input is trimmed and then compared exactly. A null or unmatched label yields
            // UNKNOWN, for example " 单词复习 " gives WORD_REVIEW.
            return values().find { it.cnRaw == cnRaw?.trim() } ?: UNKNOWN
        }
    }
}
