/*
 * Models achievement badges that each pull a personal-best record from a data source and expose it
 * as display text, a number and a date. Each subclass sets its resource ids in its init block and
 * overrides updateProgress to refresh progress and gotAt from its source. The base init calls
 * updateProgress, so a badge is filled as soon as it is built and can be refreshed later by
 * calling it again. The getSubString, requireProcessedProgress and requireProcessedGotAt methods
 * then read the stored values for display.
 */
package app.badge

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.AppSettings
import com.teltatro.utils.DateUtils
import com.teltatro.utils.bussiness.StreakUtils

/**
 * type holds one of the companion keys, or "void" for the placeholder.
 */
sealed class RecordBadge(val type: String) {

    @StringRes var title: Int = R.string.achievement_placeholder
    @StringRes var sub: Int = R.string.achievement_placeholder_sub
    @DrawableRes fun getBadgeForgroundDefault(isDark: Boolean) : Int {
        return R.drawable.alpha_transparent
    }

    @StringRes var sub_1: Int? = null
    @StringRes var share: Int = R.string.achievement_share_dailygoal
    @StringRes var share_1: Int? = null

    /**
     * Zero means the record is absent; updateProgress resets it to 0 whenever its source returns
     * nothing.
     */
    var progress : Long = 0
    /**
     * Stays at this default until updateProgress finds a record, and keeps its old value when a
     * later refresh finds nothing.
     */
    var gotAt : String = "1970-01-01"

    /**
     * The override runs here, during base construction and before the subclass init block sets its
     * resource ids.
     */
    init {
        updateProgress()
    }

    open fun getSubString(context: Context) : String {
        return context.getString(sub)
    }

    /**
     * Overridden where the stored value needs conversion before display; by default it is shown
     * unchanged.
     */
    open fun requireProcessedProgress(context: Context) : Long {
        return progress
    }

    open fun requireProcessedGotAt(context: Context) : String {
        return gotAt
    }
    /**
     * The base rule counts any nonzero progress as earned; subclasses raise the threshold.
     */
    open fun isNeverGet() : Boolean {
        return progress == 0L
    }

    /**
     * 返回 是否需要更新（即progress和gotAt有变化）
     */
    open fun updateProgress() : Boolean {
        return false
    }

    /**
     * Tracks the longest streak, with gotAt set to the date that StreakUtils pairs with it.
     */
    class StreakBadge : RecordBadge(maxStreak) {
        init {
            title = R.string.achievement_streak
            sub = R.string.achievement_streak_sub_n
            share = R.string.achievement_share_streak
        }

        override fun getSubString(context: Context): String {
            // Without plural support, the single sub format is filled with the raw progress.
            if (!AppSettings.usePlurals()) {
                return String.format(context.getString(sub), progress)
            }
            // pluralIndex picks among the three resources passed to NumberStringConfig, so the
            // order of the arguments matters.
            val index = AppSettings.pluralIndex(progress)
            return String.format(
                    context.getString(
                        AppSettings.NumberStringConfig(
                            R.string.achievement_streak_sub_p_1___,
                            R.string.achievement_streak_sub_p_2___,
                            R.string.achievement_streak_sub_n,
                        ).select(index)
                    ), progress)
        }

        /**
         * A one-day streak is not shown as earned; the badge needs a streak of at least 2.
         */
        override fun isNeverGet(): Boolean {
            return progress < 2
        }

        override fun requireProcessedGotAt(context: Context): String {
            return DateUtils.convertDateFormat(gotAt, context.getString(R.string.defaultFormat))
        }

        override fun updateProgress(): Boolean {
            val data = StreakUtils.getLongestStreakInfo()
            data?.let {
                val days = it.second.toLong() // days --> streak, date --> gotAt
                val date = it.first
                // Compares with the old values before they are overwritten, so the result reports
                // a real change.
                val result = (days != progress || date != gotAt)
                gotAt = date
                progress = days
                return result
            }
            // gotAt is left as it was, and false is returned even if progress was nonzero before.
            progress = 0
            return false
        }
    }

    /**
     * Tracks the most perfect lessons completed in one day, taken from UserRepository.
     */
    class DayPerfectLessonCountBadge : RecordBadge(maxOneDayPerfectLessonCount) {

        init {
            title = R.string.achievement_perfect
            sub = R.string.achievement_perfect_sub_n
            sub_1 = R.string.achievement_perfect_sub_p_1___
            share = R.string.achievement_share_perfect
        }

        override fun getSubString(context: Context): String {
            if (!AppSettings.usePlurals()) {
                // With plurals off, a count of exactly 1 gets its own singular string instead of
                // the formatted one.
                return if (progress == 1L) {
                    context.getString(R.string.achievement_perfect_sub_p_1___)
                } else {
                    String.format(context.getString(R.string.achievement_perfect_sub_n), progress)
                }
            }
            val index = AppSettings.pluralIndex(progress)
            return String.format(
                    context.getString(
                        AppSettings.NumberStringConfig(
                            R.string.achievement_perfect_sub_p_1___,
                            R.string.achievement_perfect_sub_p_2___,
                            R.string.achievement_perfect_sub_n,
                        ).select(index)
                    ), progress)
        }

        override fun requireProcessedGotAt(context: Context): String {
            return DateUtils.convertDateFormat(gotAt, context.getString(R.string.defaultFormat))
        }

        /**
         * A new UserRepository is built on each call; a null result resets progress to 0 as in the
         * other badges.
         */
        override fun updateProgress(): Boolean {
            val data = UserRepository().maxPerfectTime
            data?.let {
                val count = it.count.toLong()
                val date = it.date
                val result = (count != progress || date != gotAt)
                gotAt = date
                progress = count
                return result
            }
            progress = 0
            return false
        }
    }

    /**
     * Tracks the highest daily XP from UserLearningDataStore.
     */
    class MaxXpBadge : RecordBadge(maxOneDayXp) {

        init {
            title = R.string.achievement_dailygoal
            sub = R.string.achievement_dailygoal_sub_n
            share = R.string.achievement_share_dailygoal
        }

        /**
         * There is no plural handling; the single format is always filled with the raw XP.
         */
        override fun getSubString(context: Context): String {
            return String.format(context.getString(sub), progress)
        }

        override fun requireProcessedGotAt(context: Context): String {
            return DateUtils.convertDateFormat(gotAt, context.getString(R.string.defaultFormat))
        }

        override fun updateProgress(): Boolean {
            val data = UserLearningDataStore(MainApplication.getContext()).maxDailyGoalExp
            // the entry with the latest date
            val sorted = data.sortedBy { it.first }.lastOrNull()
            // If the list is empty, lastOrNull gives null and the reset branch below runs.
            sorted?.let {
                val xp = it.second.toLong() // xp --> xp, date origin --> gotAt
                val origin = it.first.origin
                val result = (xp != progress || origin != gotAt)
                gotAt = origin
                progress = xp
                return result
            }
            progress = 0
            return false
        }
    }

    /**
     * Tracks the largest weekly learning-time total, stored raw in progress and divided by 60 for
     * display.
     */
    class WeekLearnTimeBadge : RecordBadge(maxOneWeekLearnTime) {

        init {
            title = R.string.achievement_weeklearntime
            sub = R.string.achievement_weeklearntime_sub_n
            sub_1 = R.string.achievement_weeklearntime_sub_p_1___
            share = R.string.achievement_share_weeklearntime
        }

        /**
         * Divides by 60 and truncates, so 150 becomes 2.5 and then 2.
         */
        override fun requireProcessedProgress(context: Context): Long {
            return (progress * 1f / 60).toLong()
        }

        /**
         * Below 60 the processed value would be 0, so the badge counts as not earned.
         */
        override fun isNeverGet(): Boolean {
            return progress < 60
        }

        override fun getSubString(context: Context): String {
            // This local shadows the field, so every message below shows the divided value, not
            // the raw one.
            val progress = requireProcessedProgress(context)
            if (!AppSettings.usePlurals()) {
                return if (progress == 1L) {
                    context.getString(R.string.achievement_weeklearntime_sub_p_1___)
                } else {
                    String.format(context.getString(R.string.achievement_weeklearntime_sub_n), progress)
                }
            }
            val index = AppSettings.pluralIndex(progress)
            return String.format(
                context.getString(
                    AppSettings.NumberStringConfig(
                        R.string.achievement_weeklearntime_sub_p_1___,
                        R.string.achievement_weeklearntime_sub_p_2___,
                        R.string.achievement_weeklearntime_sub_n,
                    ).select(index)
                ), progress)
        }

        override fun requireProcessedGotAt(context: Context): String {
            // gotAt here holds a week key, not a calendar date, so it needs the ISO-week
            // converter.
            return DateUtils.convertIsoWeek(gotAt, context.getString(R.string.defaultFormat))
        }

        override fun updateProgress(): Boolean {
            val data = UserRepository().maxLearnTimeWeek
            data?.let {
                val sumtime = it.sumtime
                // Builds the key from year, yearweek and wd, joined by hyphens, which the ISO-week
                // converter reads.
                val week = it.year + "-" + it.yearweek + "-" + it.wd
                val result = (sumtime != progress || week != gotAt)
                gotAt = week
                progress = sumtime
                return result
            }
            progress = 0
            return false
        }
    }

    // Badge of type "void" without own progress
    class PlaceholderBadge : RecordBadge("void") {
    }

    /**
     * Type keys passed to the constructor, one for each concrete record badge.
     */
    companion object {
        const val maxStreak = "max_streak"
        const val maxOneDayPerfectLessonCount = "max_one_day_perfect_lesson_count"
        const val maxOneDayXp = "max_one_day_xp"
        const val maxOneWeekLearnTime = "max_one_week_learn_time"
    }

}
