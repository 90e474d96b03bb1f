/*
 * Builds the streak widget's snapshot from locally stored data. A missing session token gives a
 * logged-out snapshot. Otherwise buildSnapshot gathers today's date, the protect dates and the
 * non-blank daily-goal dates, and passes them to resolveWidgetStreakDays. It then picks a date to
 * show, which becomes an epoch day through WidgetUiStateResolver and a display string through
 * formatDateForWidget.
 */
package com.zalsalix.widget

import com.teltatro.R
import android.content.Context
import app.prefs.AppPreferences
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.utils.DateUtils
import com.teltatro.utils.bussiness.UserItemUtils
import java.text.SimpleDateFormat
import java.util.Locale

object StreakWidgetStateMapper {
    fun buildSnapshot(context: Context): WidgetStateSnapshot {
        val appContext = context.applicationContext
        val prefs = AppPreferences.getInstanceWithContext(appContext)
        if (prefs.sessionToken == null) {
            return WidgetStateSnapshot(
                isLogin = false,
                lastDoneEpochDay = 0,
                lastDoneDateString = "",
                streakDays = 0
            )
        }

        val todayDate = DateUtils.getInstance().getTodayDate()
        val localProtectDates = UserItemUtils.getAllProtectDate()
        val completedLessonDateSet = UserLearningDataStore(appContext).getAllDailyGoals()
            .asSequence()
            .map { it.date }
            .filter { it.isNotBlank() }
            .toHashSet()

        // Today counts as occupied if it was covered by a lesson or a protect date, but only a
        // lesson adds today to the count.
        val usedProtectToday = localProtectDates.contains(todayDate)
        val completedLessonToday = completedLessonDateSet.contains(todayDate)
        val todayOccupied = completedLessonToday || usedProtectToday

        val currentStreakDays =
            resolveWidgetStreakDays(todayDate, completedLessonToday, completedLessonDateSet, localProtectDates)

        // With no activity today and a streak of 4, the date shown is yesterday. With no streak,
        // it is blank.
        val pendingDate = when {
            todayOccupied -> todayDate
            currentStreakDays > 0 -> DateUtils.getPreviousDate(todayDate)
            else -> ""
        }

        return WidgetStateSnapshot(
            isLogin = true,
            lastDoneEpochDay = WidgetUiStateResolver.dateToEpochDay(pendingDate),
            lastDoneDateString = formatDateForWidget(appContext, pendingDate),
            streakDays = currentStreakDays.coerceAtLeast(0)
        )
    }

    /**
     * Reformats a yyyy-MM-dd string with the widget_date_format pattern. Blank input gives an
     * empty string, and a null or failed parse returns the input unchanged.
     */
    private fun formatDateForWidget(context: Context, date: String): String {
        if (date.isBlank()) return ""
        return runCatching {
            val out = SimpleDateFormat(
                context.getString(R.string.widget_date_format),
                Locale.ROOT
            )
            val input = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
            val parsed = input.parse(date) ?: return@runCatching date
            out.format(parsed)
        }.getOrDefault(date)
    }

    /**
     * Counts today if a lesson was completed, then walks back from yesterday:
     * completed days add to the streak, protected days are skipped without counting.
     */
    private fun resolveWidgetStreakDays(
        today: String,
        todayCompletedByLesson: Boolean,
        dailyGoalDateSet: Set<String>,
        localProtectDates: Set<String>
    ): Int {
        var streakStartDate: String
        var streakDays = 0

        if (todayCompletedByLesson) {
            streakDays += 1
            streakStartDate = DateUtils.getPreviousDate(today)
        } else {
            // An open or protected today still starts the walk at yesterday, so a streak that ran
            // through yesterday stays intact.
            streakStartDate = DateUtils.getPreviousDate(today)
        }

        // Take lessons today, yesterday and three days ago, with two days ago protected. The count
        // goes 1 for today and 2 for yesterday, skips the protected day, reaches 3 three days ago,
        // and stops at 3 on the empty fourth day.
        while (true) {
            if (dailyGoalDateSet.contains(streakStartDate)) {
                streakDays += 1
                streakStartDate = DateUtils.getPreviousDate(streakStartDate)
                continue
            }
            if (!localProtectDates.contains(streakStartDate)) {
                return streakDays
            }
            streakStartDate = DateUtils.getPreviousDate(streakStartDate)
        }
    }
}
