/*
 * Runs daily tasks one after another on an IO coroutine tied to the owner's lifecycle, and also
 * acts as their completion listener. Two in-memory key sets share one lock. The running set stops
 * a task from executing twice at once, and the finished set skips tasks already done in this
 * process. Tasks report back through onTaskFinished. A per-day flag can suppress the auto-login
 * task.
 */
package com.zalsalix.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.teltatro.utils.DateUtils
import com.zalsalix.ext.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DailyTaskRunner : DailyTaskListener {

    private const val LOG_TAG = "DailyTaskRunner"

    private val lock = Any()

    private val defaultTasks: List<DailyTask> = listOf(
        AutoLoginTask(),
        UserDailyIncentiveInitTask(),
    )

    /**
     * Both sets live only in memory; a key that embeds the date yields a fresh key on a new day.
     */
    private val finishedTaskKeys = mutableSetOf<String>()
    private val runningTaskKeys = mutableSetOf<String>()

    /**
     * Suppression ends by itself once todayDate changes.
     */
    private var autoLoginSuppressedDate: String? = null

    fun isAutoLoginSuppressedToday(): Boolean = synchronized(lock) {
        autoLoginSuppressedDate == DateUtils.getInstance().todayDate
    }

    fun suppressAutoLoginForToday() {
        synchronized(lock) {
            autoLoginSuppressedDate = DateUtils.getInstance().todayDate
        }
    }

    fun run(owner: LifecycleOwner, tasks: List<DailyTask> = defaultTasks) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
            tasks.forEach { task ->
                runCatching {
                    // Checked before any key work, so a suppressed task leaves no running or
                    // finished mark.
                    if (task is AutoLoginTask && isAutoLoginSuppressedToday()) {
                        return@runCatching
                    }

                    val key = task.memoryCacheKey
                    // A task with a null key skips all in-memory checks and relies only on
                    // hasExecutedToday.
                    if (key != null && isRunning(key)) {
                        return@runCatching
                    }
                    // A task that sets recheckWhenMemoryFinished is asked hasExecutedToday again
                    // despite a finished key.
                    if (key != null && !task.recheckWhenMemoryFinished && isFinished(key)) {
                        return@runCatching
                    }

                    if (!task.hasExecutedToday()) {
                        // The isRunning check above releases the lock before this point. This
                        // atomic claim ensures that only one of two overlapping runs executes the
                        // task.
                        if (key == null || markRunningIfNeeded(key)) {
                            // The task must call onTaskFinished, or its key stays in the running
                            // set and blocks later runs.
                            task.execute(owner, this@DailyTaskRunner, key)
                        }
                    } else {
                        if (key != null) {
                            markFinished(key)
                        }
                    }
                }.onFailure { e ->
                    log("task=${task.javaClass.simpleName} phase=run_failed msg=${e.message}", LOG_TAG)
                    // The key is recomputed here, so it may differ from the one claimed if the
                    // session changed.
                    val key = task.memoryCacheKey
                    if (key != null) {
                        markNotRunning(key)
                    }
                }
            }
        }
    }

    /**
     * True moves the key to finished; false only releases it, so a later run may retry.
     */
    override fun onTaskFinished(memoryCacheKey: String?, executedToday: Boolean) {
        if (memoryCacheKey == null) return
        if (executedToday) {
            markFinished(memoryCacheKey)
        } else {
            markNotRunning(memoryCacheKey)
        }
    }

    private fun isRunning(key: String): Boolean = synchronized(lock) {
        runningTaskKeys.contains(key)
    }

    private fun isFinished(key: String): Boolean = synchronized(lock) {
        finishedTaskKeys.contains(key)
    }

    private fun markRunningIfNeeded(key: String): Boolean = synchronized(lock) {
        if (runningTaskKeys.contains(key)) return@synchronized false
        runningTaskKeys.add(key)
        return@synchronized true
    }

    private fun markNotRunning(key: String) {
        synchronized(lock) {
            runningTaskKeys.remove(key)
        }
    }

    private fun markFinished(key: String) {
        synchronized(lock) {
            runningTaskKeys.remove(key)
            finishedTaskKeys.add(key)
        }
    }
}
