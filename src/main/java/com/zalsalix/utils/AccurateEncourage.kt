/*
 * Sorts a lesson's accuracy rate into one of three result tiers, saves valid right and total
 * counts through UserRepository, can advance daily quests, and builds the label that shows the
 * rate. initAspect must run before provideUIConfig, because the label reads the rate and tier that
 * initAspect stores in accurate and result.
 */
package com.zalsalix.utils

import android.content.Context
import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.utils.AppSettings
import com.teltatro.utils.CourseUtils
import com.zalsalix.data.lesson.performance.LessonAccurate
import com.zalsalix.ext.log
import com.zalsalix.ext.requireColor
import com.zalsalix.ui.EncourageLabel

/**
 * JvmOverloads gives Java callers a constructor without recordDailyQuest, and that argument then
 * defaults to true.
 */
class AccurateEncourage @JvmOverloads constructor(
    context: Context,
    val recall: Boolean,
    private val recordDailyQuest: Boolean = true
) : EncourageAspect(context) {
    /**
     * Stays 0 until initAspect receives a LessonAccurate.
     */
    var accurate = 0

    override fun initAspect(data: Any) {
        if (data is LessonAccurate) {
            accurate = data.rate
            val hasValidCount = data.hasValidCount()
            log(
                "phase=receive|cid=${data.cid}|rate=${data.rate}|rightCount=${data.rightCount}|totalCount=${data.totalCount}|hasValidCount=$hasValidCount",
                "ACCURACY_STATS"
            )
            // A blank cid falls back to the current course id before the counts are saved.
            if (data.hasValidCount()) {
                val repo = UserRepository()
                repo.recordAccuracy(
                    data.cid.ifBlank { CourseUtils.getCurrentCourseId() },
                    rightCount = data.rightCount,
                    totalCount = data.totalCount
                )
            } else {
                // The checks run in order, so rightCount -1 with totalCount 0 is logged as
                // right_lt_0; unknown means none of the three matched.
                val reason = when {
                    data.rightCount < 0 -> "right_lt_0"
                    data.totalCount <= 0 -> "total_le_0"
                    data.rightCount > data.totalCount -> "right_gt_total"
                    else -> "unknown"
                }
                log(
                    "phase=skip_invalid|reason=$reason|cid=${data.cid}|rightCount=${data.rightCount}|totalCount=${data.totalCount}",
                    "ACCURACY_STATS"
                )
            }
            when {
                // A rate of 95 gives 2 and 85 gives 1; any other value, such as 79 or 105, gives
                // 0.
                data.rate in 90..100 -> result = 2
                data.rate in 80..89 -> result = 1
                else -> result = 0
            }
            // The thresholds nest, so a rate of 100 records all six quests while 85 records only
            // the two eighty quests.
            if (recordDailyQuest) {
                if (data.rate == 100) {
                    DailyQuestProgressTracker.recordQuest("perfect_core")
                    DailyQuestProgressTracker.recordQuest("perfect_hard")
                }
                if (data.rate >= 90) {
                    DailyQuestProgressTracker.recordQuest("ninety_acc_core")
                    DailyQuestProgressTracker.recordQuest("ninety_acc_hard")
                }
                if (data.rate >= 80) {
                    DailyQuestProgressTracker.recordQuest("eighty_acc_core")
                    DailyQuestProgressTracker.recordQuest("eighty_acc_easy")
                }
            }
            topStandard = 90.toString()
        }
    }

    override fun provideUIConfig(result: Int): Any {
        return EncourageLabel.UIConfig().apply {
            // Reads the tier stored by initAspect, not the result argument.
            showHighlight = this@AccurateEncourage.result == 2

            contentText = AppSettings.formatNumber(accurate.toString())
            titleText = this@AccurateEncourage.provideStringByResult(
                context.getString(R.string.encourage_topstring0),
                context.getString(R.string.encourage_topstring1),
                context.getString(R.string.encourage_topstring2),
            )
            popupText = context.getString(R.string.encourage_lesson_accurate_popup)
            bgColor = context.requireColor(R.color.yellowPrimary)
            animationValue = accurate.toLong()
            animationType = 2
            iconRes = R.drawable.service_type_fav
        }
    }
}
