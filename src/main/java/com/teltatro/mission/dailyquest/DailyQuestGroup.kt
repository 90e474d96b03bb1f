/*
 * Keeps one stored group state row, with id "self", that holds the user's group (Basic or
 * Standard), the cycle anchor day and the last evaluation day, and works out cycle positions from
 * it. updateGroup is the only method that changes the group. It loads or creates the row, lets a
 * Basic user whose anchor day has no completed lessons restart the cycle from today, and
 * re-evaluates the group from counts in the cycle window once a cycle has run past its last day.
 * After that evaluation the cycle restarts at today. getGroup2 and getGroupSnapshot only read,
 * though they create the row if it is missing, and the companion's date helpers work on yyyy-MM-dd
 * strings.
 */
package com.teltatro.mission.dailyquest

import android.content.Context
import app.course.ComparableDate
import app.db.entity.DailyQuestGroupState
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.dao.DailyQuestDao
import com.teltatro.data.business.dao.DailyQuestGroupStateDao
import com.teltatro.utils.DateUtils
import com.zalsalix.ext.log
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import kotlin.jvm.JvmStatic

/**
 * 用户分组（Basic / Standard）与周期
 *
 * 周期开始日：`cycleAnchorDate` 当天为 day1；`cycleDayIndex` 由锚点与今日推算。
 *
 * 只决定：
 * - 当前属于哪个分组
 * - 当前是周期第几天
 *
 * 不负责：
 * - 生成今日任务
 * - 提交与领取
 */
class DailyQuestGroup(_context: Context) {

    /**
     * 周期统计窗口（起止日期）。
     */
    data class CycleWindow(
        val startDate: String,
        val endDate: String,
    )

    /**
     * Read-only view returned by getGroupSnapshot; cycleDayIndex runs from 1 to the current
     * group's cycleDays.
     */
    data class GroupSnapshot(
        val group: UserGroup,
        val cycleDayIndex: Int,
        val anchorDate: String,
    )

    /**
     * 获取当前用户的最新分组状态。
     *
     * 流程：
     * 1. 没记录就初始化 Basic
     * 2. Basic 且锚点日没有完成的课时，把锚点重置为今日
     * 3. 周期结束后：Basic 升级为 Standard，否则按本周期统计重新判定分组
     *
     * @param today yyyy-MM-dd，不传则用今日
     */
    fun updateGroup(today: String = DateUtils.getInstance().todayDate) {
        // 1. 获取当前状态（如果没有，会自动创建）
        val state = getOrCreateState(today)

        val curGroup = UserGroup.fromName(state.currentGroup)
        /**
         * The stale-anchor reset runs before the same-day guard because it clears
         * lastEvaluatedDate and saves the state itself; when it fires, no cycle evaluation happens
         * that day.
         */
        if (curGroup == UserGroup.Basic && resetAnchorIfStale(state, today)) {
            return
        }

        /**
         * Stops a second evaluation on the same day, since each evaluation moves the anchor to
         * today.
         */
        if (state.lastEvaluatedDate == today) {
            return
        }

        /**
         * Example: with cycleDays 7 and the anchor on day D, the last cycle day is D+6, so this is
         * true from D+7 on; before that the group stays as it is.
         */
        val expectCycleEndDate = hasCycleExpired(state.cycleAnchorDate, curGroup.cycleDays, today)

        if (!expectCycleEndDate) {
            return
        }

        /**
         * Both counts cover the whole window of the cycle that just ended, computed from the
         * state's group and anchor before either is changed below.
         */
        val cycleWindow = computeCycleWindow(state)
        val completedNum = progressDao.countInRange(cycleWindow.startDate, cycleWindow.endDate)
        val cycleCompletedLessonNum = countCompletedLessons(cycleWindow.startDate, cycleWindow.endDate)
        /**
         * Basic is promoted to Standard without looking at the counts; only other groups go
         * through the resolver, which receives completed lessons as completedTaskCount and all
         * quest rows in the window as totalTaskCount.
         */
        state.currentGroup = if (curGroup == UserGroup.Basic) {
            UserGroup.Standard
        } else {
            DailyQuestGroupResolver.resolveGroup(
                GroupEvaluateInput(
                    currentGroup = curGroup,
                    completedTaskCount = cycleCompletedLessonNum,
                    totalTaskCount = completedNum,
                )
            )
        }.name
        /**
         * The new cycle starts on the evaluation day itself, not on the day after the old cycle's
         * last day, so any days between the old end and today belong to no window.
         */
        state.cycleAnchorDate = today
        state.lastEvaluatedDate = today
        state.updatedAtSec = System.currentTimeMillis() / 1000

        // 2. 保存状态
        stateDao.replaceItem(state)

        // 3. 日志输出
        logGroupState(
            action = if (curGroup == UserGroup.Basic) "basic_upgrade_standard" else "standard_cycle_keep_or_change",
            today = today,
            state = state,
            totalCount = progressDao.countInRange(cycleWindow.startDate, cycleWindow.startDate),
            completed = countCompletedLessons(cycleWindow.startDate, cycleWindow.startDate),
        )
    }

    /**
     * 获取当前分组
     */
    fun getGroup2(today: String = DateUtils.getInstance().todayDate): UserGroup {
        // Creates the Basic row on first call, so even reading the group can write state.
        val state = getOrCreateState(today)
        return UserGroup.fromName(state.currentGroup)
    }

    /**
     * 返回当日分组快照。
     *
     * cycleDayIndex 由锚点与今日推算。
     *
     * @param today yyyy-MM-dd，不传则用今日
     */
    fun getGroupSnapshot(today: String = DateUtils.getInstance().todayDate): GroupSnapshot {
        val state = getOrCreateState(today)
        val group = UserGroup.fromName(state.currentGroup)
        // The index is recomputed from the stored anchor on each call and is never stored.
        val dayIndex = getCycleDayIndex3(state.cycleAnchorDate, today, group.cycleDays)
        return GroupSnapshot(
            group = group,
            cycleDayIndex = dayIndex,
            anchorDate = state.cycleAnchorDate,
        )
    }

    /**
     * 基于锚点与当前分组的 `cycleDays` 计算当前周期统计窗口。
     */
    fun computeCycleWindow(state: DailyQuestGroupState): CycleWindow {
        val curGroup = UserGroup.fromName(state.currentGroup)
        // span is cycleDays minus one and never negative; start and end fall back to the anchor
        // when the returned date list is empty.
        val span = (curGroup.cycleDays - 1).coerceAtLeast(0)
        val range = DateUtils.getInstance()
            .getDatesAround(state.cycleAnchorDate, span, true, true, true)
        val endDate = range.lastOrNull() ?: state.cycleAnchorDate
        val startDate = range.firstOrNull() ?: state.cycleAnchorDate
        return CycleWindow(
            startDate = startDate,
            endDate = endDate
        )
    }

    /**
     * Returns the row with id "self". When it is missing, a Basic row anchored at today is
     * inserted with insert-ignore inside a transaction and read back, so an existing row is kept
     * rather than overwritten. If the re-read still finds nothing, an unsaved default object with
     * the same values is returned.
     */
    private fun getOrCreateState(today: String): DailyQuestGroupState {
        val existing = stateDao.get("self")
        if (existing != null) return existing

        UserDB.getInstance().runInTransaction {
            stateDao.insertIgnoreGroupState(
                "self",
                UserGroup.Basic.name,
                today,
                null,
                System.currentTimeMillis() / 1000
            )
        }

        return stateDao.get("self")
            ?: DailyQuestGroupState(
                id = "self",
                currentGroup = UserGroup.Basic.name,
                cycleAnchorDate = today,
                lastEvaluatedDate = null,
                updatedAtSec = System.currentTimeMillis() / 1000,
            )
    }

    /**
     * Sums countFinishedInRange for the arguments 1 and 2 over the same date range.
     */
    private fun countCompletedLessons(startDate: String, endDate: String): Int {
        return progressDao.countFinishedInRange(startDate, endDate, 1) +
            progressDao.countFinishedInRange(startDate, endDate, 2)
    }

    /**
     * Only called for Basic users. Returns false when the anchor is today or the anchor day has at
     * least one completed lesson. Otherwise it deletes the old anchor day's quest rows and moves
     * the anchor to today with lastEvaluatedDate cleared, all in one transaction, so a Basic cycle
     * keeps restarting until a lesson is finished on its first day.
     */
    private fun resetAnchorIfStale(
        state: DailyQuestGroupState,
        today: String,
    ): Boolean {
        if (today == state.cycleAnchorDate) return false
        val completedCount = countCompletedLessons(state.cycleAnchorDate, state.cycleAnchorDate)
        if (completedCount > 0) return false
        val oldAnchor = state.cycleAnchorDate
        // Counted before the delete so the log can report how many rows were dropped.
        val droppedCount = progressDao.countInRange(oldAnchor, oldAnchor)
        UserDB.getInstance().runInTransaction {
            progressDao.deleteByDate(oldAnchor)
            state.cycleAnchorDate = today
            state.lastEvaluatedDate = null
            state.updatedAtSec = System.currentTimeMillis() / 1000
            stateDao.replaceItem(state)
        }
        logGroupState(
            action = "basic_reset_anchor",
            today = today,
            state = state,
            totalCount = droppedCount,
            completed = completedCount,
        )
        return true
    }

    /**
     * Writes one line under LOG_TAG; totalCount and completed are logged as first-day figures, and
     * updateGroup passes counts for the window's start date only.
     */
    private fun logGroupState(
        action: String,
        today: String,
        state: DailyQuestGroupState,
        totalCount: Int,
        completed: Int,
    ) {
        val group = UserGroup.fromName(state.currentGroup)
        val cycleDayIndex = getCycleDayIndex3(state.cycleAnchorDate, today, group.cycleDays)
        ("action=$action " +
                "currentGroup=${state.currentGroup} " +
                "today=$today " +
                "cycleAnchorDate=${state.cycleAnchorDate} " +
                "cycleDayIndex=$cycleDayIndex " +
                "firstDayTotal=$totalCount " +
                "firstDayCompleted=$completed").log(LOG_TAG)
    }

    /**
     * Both DAOs are resolved from the UserDB singleton on first use.
     */
    private val stateDao: DailyQuestGroupStateDao by lazy {
        UserDB.getInstance().dailyQuestGroupStateDao
    }
    private val progressDao: DailyQuestDao by lazy {
        UserDB.getInstance().dailyQuestItemDao
    }

    companion object {
        private const val LOG_TAG = "DailyQuestGroup"

        /**
         * 基于 yyyy-MM-dd 偏移 [days] 天；解析失败时原样返回。
         */
        private fun shiftDate(dateStr: String, days: Int): String {
            // A string that fails to parse is returned unchanged, so callers get the input date
            // back instead of an error.
            return runCatching {
                val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                LocalDate.parse(dateStr, fmt).plusDays(days.toLong()).format(fmt)
            }.getOrDefault(dateStr)
        }

        @JvmStatic
        fun getCycleDateAt(
            anchorDate: String,
            cycleDayIndex: Int,
        ): String {
            // Index 1 maps to the anchor itself and index n to the anchor plus n-1 days; any index
            // below 1 is treated as 1.
            val offset = (cycleDayIndex.coerceAtLeast(1)) - 1
            return shiftDate(anchorDate, offset)
        }

        /**
         * 以今日为参照的下一天（+1 天）。
         */
        @JvmStatic
        fun getCycleFirstDay(today: String): String {
            // Returns the given date plus one day, or the input unchanged if it does not parse.
            return shiftDate(today, 1)
        }

        /**
         * 今天是周期的第几天：今日与锚点的天数差（至少 0）对 cycleDays 取模后 + 1，范围 1..cycleDays。
         */
        @JvmStatic
        fun getCycleDayIndex3(
            anchorDate: String,
            today: String,
            cycleDays: Int,
        ): Int {
            // Example: anchor day D, today D+9 and cycleDays 7 give 9 % 7 + 1 = 3. A today before
            // the anchor gives 1, and so does any parse failure; cycleDays below 1 is treated as
            // 1.
            val w = cycleDays.coerceAtLeast(1)
            return runCatching {
                val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val anchor = LocalDate.parse(anchorDate, fmt)
                val current = LocalDate.parse(today, fmt)
                val delta = (current.toEpochDay() - anchor.toEpochDay()).toInt().coerceAtLeast(0)
                delta % w + 1
            }.getOrDefault(1)
        }

        @JvmStatic
        fun hasCycleExpired(
            anchorDate: String,
            cycleDays: Int,
            today: String,
        ): Boolean {
            // The last cycle day is the anchor plus cycleDays-1, and the cycle counts as expired
            // only when today is strictly after it, as compared by ComparableDate.
            val cycleEndDate = getCycleDateAt(anchorDate, cycleDays.coerceAtLeast(1))
            val todayDate = ComparableDate.parse(today)
            val cycleEndAt = ComparableDate.parse(cycleEndDate)
            return todayDate > cycleEndAt
        }
    }
}
