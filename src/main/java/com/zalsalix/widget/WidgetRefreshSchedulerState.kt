/*
 * Stores widget refresh scheduling state in a private SharedPreferences file: the next due time
 * and the time of the last app-foreground repair check. Every read and write is wrapped in
 * runCatching, so storage failures never throw. Reads fall back to defaults and failed writes are
 * dropped.
 */
package com.zalsalix.widget

import android.content.Context

object WidgetRefreshSchedulerState {
    private const val PREF_FILE = "widget_refresh_scheduler_state"
    private const val KEY_NEXT_DUE_AT_MS = "next_due_at_ms"
    private const val KEY_LAST_APP_FOREGROUND_REPAIR_CHECK_AT_MS =
        "last_app_foreground_repair_check_at_ms"

    /**
     * Returned by load when reading fails; it holds the same 0 that a missing key yields.
     */
    private val emptySnapshot = Snapshot(
        nextDueAtMs = 0L
    )

    fun load(context: Context): Snapshot {
        return runCatching {
            val prefs = context.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
            Snapshot(
                nextDueAtMs = prefs.getLong(KEY_NEXT_DUE_AT_MS, 0L)
            )
        }.getOrDefault(emptySnapshot)
    }

    /**
     * commit writes synchronously, so a later load sees the new value.
     */
    fun markScheduled(context: Context, nextDueAtMs: Long) {
        runCatching {
            context.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
                .edit()
                .putLong(KEY_NEXT_DUE_AT_MS, nextDueAtMs)
                .commit()
        }
    }

    /**
     * This and markWorkerDone write the same key as markScheduled.
     */
    fun markRepairScheduled(context: Context, nextDueAtMs: Long) {
        markScheduled(context, nextDueAtMs)
    }

    fun markWorkerDone(context: Context, nextDueAtMs: Long) {
        markScheduled(context, nextDueAtMs)
    }

    fun shouldRunAppForegroundRepairCheck(
        context: Context,
        nowMs: Long,
        minIntervalMs: Long
    ): Boolean {
        // Answers true if reading fails.
        return runCatching {
            val prefs = context.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
            val lastCheckAtMs = prefs.getLong(KEY_LAST_APP_FOREGROUND_REPAIR_CHECK_AT_MS, 0L)
            // A missing or zero timestamp forces a check. For example, last 1000, now 5000 and
            // interval 3000 give 4000 ≥ 3000, so true.
            lastCheckAtMs <= 0L || nowMs - lastCheckAtMs >= minIntervalMs
        }.getOrDefault(true)
    }

    fun markAppForegroundRepairChecked(context: Context, nowMs: Long) {
        runCatching {
            context.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
                .edit()
                .putLong(KEY_LAST_APP_FOREGROUND_REPAIR_CHECK_AT_MS, nowMs)
                .commit()
        }
    }

    /**
     * Removes both keys, so load then yields 0 and the next repair check is due.
     */
    fun clear(context: Context) {
        runCatching {
            context.applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit()
        }
    }

    data class Snapshot(
        val nextDueAtMs: Long
    )
}
