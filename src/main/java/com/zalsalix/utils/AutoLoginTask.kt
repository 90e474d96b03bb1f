/*
 * Performs a once-a-day silent re-login for a non-guest session, as one of the default tasks of
 * DailyTaskRunner. canRun gates every entry point. hasExecutedToday and getMemoryCacheKey tell the
 * runner whether to skip the task and which key to track. execute stores today's date, then logs
 * in with the stored account and password when session credentials exist, or else refreshes the
 * token by user id.
 */
package com.zalsalix.utils

import androidx.lifecycle.LifecycleOwner
import app.prefs.AppPreferences
import com.teltatro.MainApplication
import com.teltatro.utils.AccountUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.http.task.LoginTask
import com.teltatro.utils.http.task.RefreshTokenTask
import com.zalsalix.ext.log

class AutoLoginTask : DailyTask {

    /**
     * True only for a non-guest session with a non-blank token or, failing that, a non-blank user
     * id; a guest is always rejected.
     */
    private fun canRun(): Boolean {
        val appPrefs = AppPreferences.getInstance()
        if (appPrefs.sessionIsGuest) return false
        val token = appPrefs.sessionToken
        if (token.isNullOrBlank()) {
            val userId = appPrefs.sessionUserId
            if (userId.isNullOrBlank()) return false
        }
        return true
    }

    private fun hasLoggedInToday(): Boolean {
        val loginTimeMs = AppPreferences.getInstance().userLoginTimeInMillisecond
        // A negative stored time is treated as no login ever recorded.
        if (loginTimeMs < 0L) return false
        val loginDate = DateUtils.formatMillis("yyyy-MM-dd", loginTimeMs)
        return loginDate == DateUtils.getInstance().todayDate
    }

    override fun hasExecutedToday(): Boolean {
        if (!canRun()) return false
        // Either a real login today or the "auto_login_date" marker counts as done. execute writes
        // the marker before trying, so a failed attempt also counts for the day.
        return hasLoggedInToday() || UserDailyTaskRecordStore.isDoneToday("auto_login_date")
    }

    override fun getMemoryCacheKey(): String? {
        if (!canRun()) return null
        val appPrefs = AppPreferences.getInstance()
        // Prefers the user id and falls back to the token's hashCode. For example, user "42" gives
        // "auto_login:42:" plus today's date. It is null when neither is usable, which bypasses
        // the runner's in-memory tracking.
        val subject = appPrefs.sessionUserId?.takeIf { it.isNotBlank() }
            ?: appPrefs.sessionToken?.takeIf { it.isNotBlank() }?.hashCode()?.toString()
            ?: return null
        return "auto_login:$subject:${DateUtils.getInstance().todayDate}"
    }

    override fun execute(
        owner: LifecycleOwner,
        listener: DailyTaskListener,
        memoryCacheKey: String?,
    ) {
        if (!canRun()) {
            // Reporting false makes the runner release the running key, so a later run may try
            // again.
            listener.onTaskFinished(memoryCacheKey, false)
            return
        }

        try {
            val appPrefs = AppPreferences.getInstance()
            // The date is recorded before the attempt, so even a throwing login blocks another try
            // today.
            UserDailyTaskRecordStore.setDate(
                "auto_login_date",
                DateUtils.getInstance().todayDate,
            )
            runCatching {
                // This branch returns without falling back to the refresh path, even when the
                // account or password is blank.
                if (AccountUtils.hasSessionCredentials()) {
                    val account = appPrefs.sessionUserAccount
                    val pwd = appPrefs.sessionPwd
                    if (!account.isNullOrBlank() && !pwd.isNullOrBlank()) {
                        val loginTask = LoginTask(MainApplication.getContext())
                        loginTask.setAutoLogin(true)
                        loginTask.startTask(account, pwd)
                        // The login time is stamped once startTask returns; no result of the task
                        // is checked.
                        appPrefs.setUserLoginTime(System.currentTimeMillis())
                    }
                    return@runCatching
                }

                val userId = appPrefs.sessionUserId
                val refreshToken = appPrefs.sessionRefreshToken
                if (!userId.isNullOrBlank()) {
                    // The refresh token may be null and is passed as is.
                    val refreshTask = RefreshTokenTask(userId, refreshToken, true)
                    refreshTask.isAutoLogin = true
                    refreshTask.startTask()
                    appPrefs.setUserLoginTime(System.currentTimeMillis())
                }
            }.onFailure { e ->
                log("phase=auto_login_failed msg=${e.message}", LOG_TAG)
            }
        } catch (t: Throwable) {
            log("phase=auto_login_task_failed msg=${t.message}", LOG_TAG)
        } finally {
            // Always reports true, so the runner marks the key finished even after a logged
            // failure.
            listener.onTaskFinished(memoryCacheKey, true)
        }
    }

    companion object {
        private const val LOG_TAG = "AutoLoginTask"
    }
}
