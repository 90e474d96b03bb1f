package com.teltatro.mission.dailyquest

/**
 * 每日任务维度（计划 / 数量 / 质量 / 特殊）
 *
 * @property value 维度整型值
 * @property cnRaw 中文原始标签
 */
enum class QuestDimension(
    val value: Int,
    val cnRaw: String,
) {
    /**
     * value is set explicitly, so reordering the entries does not change it.
     */
    PLAN(0, "计划"),
    QUANTITY(1, "数量"),
    QUALITY(2, "质量"),
    SPECIAL(3, "特殊"),
    UNKNOWN(4, "");

    companion object {
        /** 按去除首尾空白后的中文标签匹配，未匹配时返回 [UNKNOWN]。 */
        fun fromCnRaw(raw: String?): QuestDimension {
            val t = raw?.trim()
            // Null input and labels that match nothing after trimming both yield UNKNOWN.
            return entries.firstOrNull { it.cnRaw == t } ?: UNKNOWN
        }
    }
}
