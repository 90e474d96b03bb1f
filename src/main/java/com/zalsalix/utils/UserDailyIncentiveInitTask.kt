/*
 * Runs a once-per-day job for the signed-in user. It first starts a learning sync for the current
 * course. When that sync succeeds, fails or cannot start, it generates today's daily quest plan
 * and then applies guard items automatically. The date of a non-empty plan is stored in
 * UserDailyTaskRecordStore, and hasExecutedToday trusts that date only while the quest table has
 * rows for today. A companion-level set of user:date keys, guarded by a shared lock, stops two
 * runs for the same user and day from overlapping; the key is released before the listener gets
 * the result.
 */
package com.zalsalix.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.prefs.AppPreferences
import com.teltatro.MainApplication
import com.teltatro.data.business.UserDB
import com.teltatro.mission.dailyquest.DailyQuestRuntimeService
import com.teltatro.sync.UserLearnSyncManager
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.bussiness.UserItemUtils
import com.zalsalix.ext.log
import com.zalsalix.network.TaskBlock
import com.zalsalix.utils.lesson.FullScopeOption
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 每日激励初始化任务。
 *
 * 每日任务生成与护盾自动应用在同步结束（成功或失败）后执行。
 */
class UserDailyIncentiveInitTask : DailyTask {
    override fun getRecheckWhenMemoryFinished(): Boolean = true

    /**
     * The key changes with the user and the day: user u1 on day d gives
     * user_daily_incentive_init:u1:d. Null means there is no signed-in user.
     */
    override fun getMemoryCacheKey(): String? {
        if (!canRun()) return null
        val userId = AppPreferences.getInstance().getSessionUserId() ?: return null
        if (userId.isBlank()) return null
        return "user_daily_incentive_init:$userId:${DateUtils.getInstance().getTodayDate()}"
    }

    override fun hasExecutedToday(): Boolean {
        if (!canRun()) return false
        val todayDate = DateUtils.getInstance().getTodayDate()
        return hasGeneratedToday(todayDate)
    }

    /**
     * Each early exit reports false to the listener with the caller's cacheKey; the real work runs
     * on Dispatchers.Default in the owner's lifecycle scope.
     */
    override fun execute(owner: LifecycleOwner, listener: DailyTaskListener, cacheKey: String?) {
        if (!canRun()) {
            listener.onTaskFinished(cacheKey, false)
            return
        }
        val todayDate = DateUtils.getInstance().getTodayDate()
        val generatingKey = buildGeneratingKey(todayDate) ?: run {
            listener.onTaskFinished(cacheKey, false)
            return
        }

        synchronized(lock) {
            // add returns false when the same user:date key is already running, so a second call
            // for that user and day finishes as failed instead of starting a parallel sync.
            if (!generatingKeys.add(generatingKey)) {
                listener.onTaskFinished(cacheKey, false)
                return
            }
        }

        // ATOMIC start lets the coroutine begin even if the scope is cancelled before it starts,
        // so the body still reaches the code that frees the generating key.
        owner.lifecycleScope.launch(Dispatchers.Default, start = CoroutineStart.ATOMIC) {
            executeDailyQuestPlan(owner, listener, cacheKey, todayDate, generatingKey)
        }
    }

    private fun executeDailyQuestPlan(
        owner: LifecycleOwner,
        listener: DailyTaskListener,
        cacheKey: String?,
        todayDate: String,
        generatingKey: String,
    ) {
        // Checked again inside the coroutine because another run may have stored today's plan
        // after the caller checked; a plan already in place counts as success with no sync.
        if (hasGeneratedToday(todayDate)) {
            markNotGenerating(generatingKey)
            listener.onTaskFinished(cacheKey, true)
            return
        }

        val appContext = MainApplication.getContext()
        val courseId = CourseUtils.getCurrentCourseId()
        val syncTypes = UserLearnSyncManager.getNeedSyncTypes(courseId)
        val syncManager = UserLearnSyncManager(
            appContext,
            courseId,
            syncTypes,
            FullScopeOption(),
        )
        // Both sync callbacks and a throwing startSync lead to the same follow-up with a different
        // trigger label, so quest generation runs whether or not the sync worked.
        runCatching {
            syncManager.startSync(
                TaskBlock(
                    { _, _ ->
                        runDailyIncentiveAfterSync(owner, listener, cacheKey, courseId, todayDate, generatingKey, "sync_success")
                    },
                    { _, _ ->
                        runDailyIncentiveAfterSync(owner, listener, cacheKey, courseId, todayDate, generatingKey, "sync_failed")
                    },
                )
            )
        }.onFailure { error ->
            "phase=sync_start_failed today=$todayDate msg=${error.message}".log(LOG_TAG)
            runDailyIncentiveAfterSync(owner, listener, cacheKey, courseId, todayDate, generatingKey, "sync_start_failed")
        }
    }

    private fun runDailyIncentiveAfterSync(
        owner: LifecycleOwner,
        listener: DailyTaskListener,
        cacheKey: String?,
        courseId: String,
        todayDate: String,
        generatingKey: String,
        trigger: String,
    ) {
        owner.lifecycleScope.launch(Dispatchers.Default, start = CoroutineStart.ATOMIC) {
            // Stays false on any failure or on an empty quest list, so the stored date and the
            // reported result agree.
            var hasDailyQuestPlan = false
            try {
                val generationResult = runCatching {
                    DailyQuestRuntimeService(MainApplication.getContext())
                        .syncDailyQuests(courseId, todayDate)
                }
                generationResult.getOrNull()?.let { quests ->
                    hasDailyQuestPlan = quests.isNotEmpty()
                    "phase=daily_quest_plan_generated trigger=$trigger today=$todayDate count=${quests.size}".log(LOG_TAG)
                }
                generationResult.exceptionOrNull()?.let { error ->
                    hasDailyQuestPlan = false
                    "phase=daily_quest_plan_failed trigger=$trigger today=$todayDate msg=${error.message}".log(LOG_TAG)
                }
                if (hasDailyQuestPlan) {
                    UserDailyTaskRecordStore.setDate("daily_quest_plan_generated_date", todayDate)
                }
                // Guards are applied whether or not quests were generated; a failure here is only
                // logged and does not change the reported result.
                val shieldResult = runCatching {
                    UserItemUtils.autoApplyGuards()
                }
                shieldResult.exceptionOrNull()?.let { error ->
                    "phase=shield_process_failed trigger=$trigger today=$todayDate msg=${error.message}".log(LOG_TAG)
                }
                // Only a record equal to today is removed, so a record for another day is left
                // alone.
                if (!hasDailyQuestPlan) {
                    UserDailyTaskRecordStore.clearDateIfEquals("daily_quest_plan_generated_date", todayDate)
                }
            } finally {
                // Runs even if a step throws. The key is freed before the listener is called, so a
                // follow-up execute for the same day is not rejected.
                markNotGenerating(generatingKey)
                listener.onTaskFinished(cacheKey, hasDailyQuestPlan)
            }
        }
    }

    /**
     * Unlike the cache key, this has no prefix: user u1 on day d gives u1:d.
     */
    private fun buildGeneratingKey(todayDate: String): String? {
        val userId = AppPreferences.getInstance().getSessionUserId()
        if (userId.isNullOrBlank()) return null
        return "$userId:$todayDate"
    }

    private fun markNotGenerating(generatingKey: String) {
        synchronized(lock) {
            generatingKeys.remove(generatingKey)
        }
    }

    /**
     * Can delete as well as read: a today record with no quest rows is removed here.
     */
    private fun hasGeneratedToday(todayDate: String): Boolean {
        val generatedDate = UserDailyTaskRecordStore.getDate("daily_quest_plan_generated_date")
            ?: return false
        if (generatedDate != todayDate) return false
        // A stored date counts only while the daily quest table has rows for today; otherwise the record is
        // cleared so generation runs again.
        val hasData = UserDB.getInstance().dailyQuestItemDao.countByDate(todayDate) > 0
        if (!hasData) {
            UserDailyTaskRecordStore.clearDateIfEquals("daily_quest_plan_generated_date", todayDate)
        }
        return hasData
    }

    private fun canRun(): Boolean {
        val userId = AppPreferences.getInstance().getSessionUserId()
        return !userId.isNullOrBlank()
    }

    companion object {
        private const val LOG_TAG = "UserDailyIncentiveInitTask"
        private val lock = Any()
        /**
         * Shared by every instance through the companion object, and read or changed only under
         * lock.
         */
        private val generatingKeys = linkedSetOf<String>()
    }
}
