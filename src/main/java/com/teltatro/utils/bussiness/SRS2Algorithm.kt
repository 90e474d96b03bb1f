/*
 * Builds spaced-repetition review records that look as if their items had already been reviewed on
 * a schedule in the past. createCards picks a virtual start time from the item's position and
 * walks the growing interval table defaultIntervals_quality4 from that start until the next step
 * would pass now. It then writes the reached review time and interval into every returned
 * ReviewRecord, with different preset levels for word uids and other uids.
 */
package com.teltatro.utils.bussiness

import app.prefs.AppSettings
import app.review2.ReviewRecord

object SRS2Algorithm {
    const val easeFactor = 2.5f

    // 每个 index 往前推移的秒数（3.5 天）
    private val indexStepSeconds = 302400.0

    /**
     * One day in seconds (86,400); repetition2 below is six days (518,400).
     */
    val defaultInterval_repetition1: Long = 1L * 60L * 60L * 24L

    val defaultInterval_repetition2: Long = 6L * 60L * 60L * 24L

    /**
     * Built once on first use: 1 day, then 6 days, then each step multiplied by 2.5 on the
     * unrounded double. That gives 15, 37.5, 93.75, 234.375, about 585.94 and about 1464.84 days,
     * so 8 entries in all, and the last one lies beyond the two-year bound.
     */
    val defaultIntervals_quality4: List<Long> by lazy {
        val list: MutableList<Long> = ArrayList()
        list.add(defaultInterval_repetition1)
        list.add(defaultInterval_repetition2)
        var lastInterval: Double = defaultInterval_repetition2.toDouble()
        // 间隔按 easeFactor 递增，直到超过两年
        while (lastInterval < 1.0 * 60.0 * 60.0 * 24.0 * 730.0) {
            lastInterval *= easeFactor
            list.add(lastInterval.toLong())
        }
        list.toList()
    }

    /**
     * Returns an empty list when index is outside 0 until total. The start point moves back one
     * step for each position counted from the end, so the last index starts at now and earlier
     * ones start further in the past. daysAgo moves it back by that many more whole days.
     */
    fun createCards(kpIds: List<String>, index: Int, total: Int, daysAgo: Int = 0): List<ReviewRecord> {
        if (index < 0 || index >= total) {
            return emptyList()
        }
        val daySeconds = 60 * 60 * 24
        val nowSeconds = System.currentTimeMillis() / 1000

        // 按 index 往前推出虚拟的复习起点
        val toTodaySeconds = indexStepSeconds * total - (index + 1) * indexStepSeconds

        // Example: total 3, index 0, daysAgo 0 puts the start at now minus 604,800 s (7 days).
        // Adding 1 day and then 6 days lands exactly on now, which is not greater than now, so the
        // loop stops at the 15-day step with i = 3 and lastInterval = now.
        val intervalLevelSecond = nowSeconds - toTodaySeconds - daySeconds * daysAgo

        var currentInterval: Long = defaultInterval_repetition1

        var i = 1
        var lastInterval = intervalLevelSecond
        // The loop ends with lastInterval as the latest step not after now and currentInterval as
        // the step that would pass it. i is the number of completed steps plus one, so i = 1 means
        // no step fitted and i = 9 means all 8 fitted without a break.
        while (i <= defaultIntervals_quality4.size) {
            currentInterval = defaultIntervals_quality4[i - 1]
            val tmp = lastInterval + currentInterval
            if (tmp > nowSeconds) {
                break
            } else {
                lastInterval = tmp
            }
            i += 1
        }

        // True only when daysAgo is positive and at least two positions follow index.
        val reviewByDay = if (daysAgo > 0 && index + 2 < total) {
            true
        } else {
            false
        }

        return kpIds.map {
            ReviewRecord().apply {
                uid = it
                val isWordUid = LessonUidHelper.isWordUid(it)
                val itemInterval: Long
                // 无论如何，这个必须是最后一次复习时间
                if (reviewByDay && i != 1) {
                    itemInterval = defaultIntervals_quality4[i - 2]
                    m.lastReviewTime = (lastInterval - itemInterval).toLong()
                }else{
                    m.lastReviewTime = lastInterval.toLong()
                    itemInterval = currentInterval
                }
                // createAt reads the clock again, separately from nowSeconds.
                createAt = System.currentTimeMillis() / 1000

                if (isWordUid) {
                    m.reviewTimes = 9
                    m.lastReviewLevel = 9
                    m.lastMaxLevelInStreak = 9
                } else {
                    m.reviewTimes = 7
                    m.lastReviewLevel = 7
                    m.lastMaxLevelInStreak = 7
                }
                m.interval = itemInterval

                // l and s get fixed levels but share m's lastReviewTime and interval.
                l.reviewTimes = 4
                l.lastReviewLevel = 4
                l.lastMaxLevelInStreak = 4
                l.lastReviewTime = m.lastReviewTime
                l.interval = itemInterval

                s.reviewTimes = 1
                s.lastReviewLevel = 2
                s.lastMaxLevelInStreak = 2
                s.lastReviewTime = m.lastReviewTime
                s.interval = itemInterval

                if (isWordUid) {
                    // Only word uids get zn, zi and zx. Setting 1 or 3 fills all three, setting 2
                    // fills only zn and zi at level 1, and any other value leaves all three as
                    // constructed.
                    when (AppSettings.getInstance().displaySetting) {
                        1, 3 -> {
                            zn.reviewTimes = 6
                            zn.lastReviewLevel = 6
                            zn.lastMaxLevelInStreak = 6
                            zn.lastReviewTime = m.lastReviewTime
                            zn.interval = itemInterval

                            zi.reviewTimes = 9
                            zi.lastReviewLevel = 9
                            zi.lastMaxLevelInStreak = 9
                            zi.lastReviewTime = m.lastReviewTime
                            zi.interval = itemInterval

                            zx.reviewTimes = 1
                            zx.lastReviewLevel = 1
                            zx.lastMaxLevelInStreak = 1
                            zx.lastReviewTime = m.lastReviewTime
                            zx.interval = itemInterval
                        }
                        2 -> {
                            zn.reviewTimes = 1
                            zn.lastReviewLevel = 1
                            zn.lastMaxLevelInStreak = 1
                            zn.lastReviewTime = m.lastReviewTime
                            zn.interval = itemInterval

                            zi.reviewTimes = 1
                            zi.lastReviewLevel = 1
                            zi.lastMaxLevelInStreak = 1
                            zi.lastReviewTime = m.lastReviewTime
                            zi.interval = itemInterval
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

}
