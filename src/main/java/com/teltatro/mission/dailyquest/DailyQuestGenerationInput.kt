/*
 * Bundles the signals for daily quest generation: user group, cycle day, today's XP, streak,
 * seven-day averages, mastery counts, yesterday's quest ids and days since each quest was shown.
 */
package com.teltatro.mission.dailyquest

import kotlin.random.Random

/**
 * The default random source is seeded from System.currentTimeMillis, so pass a fixed-seed Random
 * for a repeatable sequence; remainingStageCount falls back to Int.MAX_VALUE when not supplied.
 */
data class DailyQuestGenerationInput(
    val userGroup: UserGroup,
    /** 周期天索引。 */
    val cycleDayIndex: Int,
    val todayXp: Int,
    val currentStreak: Int,
    val activeDays7d: Int,
    val pathLessonAvg7d: Float,
    val sessionAvg7d: Float,
    val xpAvg7d: Float,
    val studyMinutesAvg7d: Float,          // 7d 平均学习时长（分钟/天）
    val accuracy7d: Float,                 // 7d 平均答案准确率
    val lowWordCount: Int,
    val lowGrammarCount: Int,
    val learnedWordCount: Int,
    val learnedGrammarCount: Int,
    /** 低掌握分类阈值。 */
    val lowMasteryThreshold: Float,
    val noLearnablePath: Boolean,
    val yesterdayEasyQuestId: String? = null,
    val yesterdayCoreQuestId: String? = null,
    val yesterdayHardQuestId: String? = null,
    /** questId → 距离上次展示的天数。 */
    val lastShownDaysAgo: Map<String, Int> = emptyMap(),
    val random: Random = Random(System.currentTimeMillis()),
    // 可选字段，缺省为 Int.MAX_VALUE。
    val remainingStageCount: Int = Int.MAX_VALUE,
    /** 接下来若干个 stage 的路线投影。 */
    val upcomingStages: List<UpcomingStageInfo> = emptyList(),
)
