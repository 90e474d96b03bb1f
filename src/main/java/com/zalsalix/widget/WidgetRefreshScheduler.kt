/*
 * Keeps an hourly periodic WorkManager job running WidgetHourlyRefreshWorker, but only on Motorola
 * devices with widget support and at least one widget. The public entry points switch to
 * Dispatchers.IO and lead either to enqueuePeriodicIfEligible with the KEEP policy or to
 * repairIfOverdue. repairIfOverdue re-enqueues with UPDATE when the stored next-due time is more
 * than two hours past. Each successful enqueue also cancels the legacy one-time work name, and
 * WidgetRefreshSchedulerState records the expected next run time that later repair checks compare
 * against. WorkManager calls are bounded by a three-second wait, and their failures come back as
 * false instead of being thrown.
 */
package com.zalsalix.widget

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.common.util.concurrent.ListenableFuture
import com.teltatro.utils.DeviceManufacturers
import com.teltatro.utils.bussiness.ScreenWidgetUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Widget 刷新链路统一调度入口。
 */
object WidgetRefreshScheduler {
    private const val UNIQUE_WORK_NAME = "WidgetPeriodicRefreshWork"
    private const val LEGACY_ONE_TIME_WORK_NAME = "WidgetHourlyRefreshWork"
    private const val WORK_INTERVAL_MINUTES = 60L
    internal val WORK_INTERVAL_MS = TimeUnit.MINUTES.toMillis(WORK_INTERVAL_MINUTES)
    private val REPAIR_GRACE_MS = TimeUnit.HOURS.toMillis(2)
    internal val APP_FOREGROUND_REPAIR_CHECK_THROTTLE_MS = TimeUnit.MINUTES.toMillis(30)
    private const val OPERATION_TIMEOUT_MS = 3_000L
    private const val ELIGIBLE = "eligible"
    private const val UNKNOWN_WIDGET_COUNT = -1

    /**
     * Returns true only when the operation's result future completes within OPERATION_TIMEOUT_MS.
     * Because runCatching also catches the timeout exception, both a timeout and a failed future
     * give false.
     */
    private suspend fun awaitCompletion(operation: Operation): Boolean {
        return runCatching {
            withTimeout(OPERATION_TIMEOUT_MS) {
                operation.result.awaitDirect()
            }
            true
        }.getOrDefault(false)
    }

    /**
     * Turns a ListenableFuture into a suspend call. The listener runs directly on whichever thread
     * completes the future, and get() is wrapped so that a failed future resumes the coroutine
     * with its exception. The isActive check skips resuming a continuation that is already
     * cancelled, for example by the timeout in awaitCompletion.
     */
    private suspend fun <T> ListenableFuture<T>.awaitDirect(): T {
        return suspendCancellableCoroutine { continuation ->
            addListener(
                {
                    val result = runCatching { get() }
                    if (continuation.isActive) {
                        continuation.resumeWith(result)
                    }
                },
                { command -> command.run() },
            )
        }
    }

    /**
     * The initial delay pushes the first run a full interval out, so enqueuing does not cause an
     * immediate refresh. This matches the due time stored as now plus 60 minutes.
     */
    private fun buildPeriodicRequest(): PeriodicWorkRequest {
        return PeriodicWorkRequest.Builder(
            WidgetHourlyRefreshWorker::class.java,
            WORK_INTERVAL_MINUTES,
            TimeUnit.MINUTES,
        )
            .setInitialDelay(WORK_INTERVAL_MINUTES, TimeUnit.MINUTES)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .build(),
            )
            .addTag(UNIQUE_WORK_NAME)
            .build()
    }

    /**
     * The checks run in order and return the first failing reason. A positive knownWidgetCount
     * skips the hasWidgets query, while null, zero or negative counts fall back to it. Callers
     * here compare only against ELIGIBLE and never read the other reason strings.
     */
    private fun eligibilityStatus(context: Context, knownWidgetCount: Int? = null): String {
        if (!DeviceManufacturers.isMotorola()) {
            return "non_motorola"
        }
        val widgetUtils = ScreenWidgetUtils
        if (!widgetUtils.isWidgetSupported()) {
            return "unsupported_android"
        }
        val hasWidgets = (knownWidgetCount != null && knownWidgetCount > 0) ||
            widgetUtils.hasWidgets(context.applicationContext)
        if (!hasWidgets) {
            return "no_widget"
        }
        return ELIGIBLE
    }

    private suspend fun enqueuePeriodicIfEligible(
        context: Context,
        policy: ExistingPeriodicWorkPolicy,
        knownWidgetCount: Int? = null,
    ): Boolean {
        val appContext = context.applicationContext
        val eligibility = eligibilityStatus(appContext, knownWidgetCount)
        if (eligibility != ELIGIBLE) {
            return false
        }
        val request = buildPeriodicRequest()
        val operation = runCatching {
            val workManager = WorkManager.getInstance(appContext)
            val enqueuedOperation = awaitCompletion(
                workManager.enqueueUniquePeriodicWork(
                    UNIQUE_WORK_NAME,
                    policy,
                    request,
                ),
            )
            // The legacy work is cancelled only after the periodic enqueue succeeds, and the
            // result of that cancel does not change the returned value.
            if (enqueuedOperation) {
                awaitCompletion(workManager.cancelUniqueWork(LEGACY_ONE_TIME_WORK_NAME))
            }
            enqueuedOperation
        }.getOrDefault(false)
        if (operation) {
            // The stored value is when the first run should happen; for example, an enqueue at
            // 10:00 stores 11:00, because of the initial delay.
            WidgetRefreshSchedulerState.markScheduled(appContext, System.currentTimeMillis() + WORK_INTERVAL_MS)
        }
        return operation
    }

    /**
     * Repeats the eligibility checks inline. If no due time was ever recorded (zero or negative),
     * it falls back to a KEEP enqueue. Otherwise it acts only when now is past the due time plus
     * the two-hour grace: a due time of 11:00 changes nothing until after 13:00, and then UPDATE
     * replaces the schedule and a new due time one hour out is recorded.
     */
    internal suspend fun repairIfOverdue(context: Context, knownWidgetCount: Int): Boolean {
        val appContext = context.applicationContext
        if (!DeviceManufacturers.isMotorola()) {
            return false
        }
        val widgetUtils = ScreenWidgetUtils
        if (!widgetUtils.isWidgetSupported()) {
            return false
        }
        // The foreground path passes UNKNOWN_WIDGET_COUNT (-1), which always forces the hasWidgets
        // lookup.
        val hasWidgets = knownWidgetCount > 0 || widgetUtils.hasWidgets(appContext)
        if (!hasWidgets) {
            return false
        }
        val nextDueAtMs = WidgetRefreshSchedulerState.load(appContext).nextDueAtMs
        val now = System.currentTimeMillis()
        if (nextDueAtMs <= 0L) {
            return enqueuePeriodicIfEligible(appContext, ExistingPeriodicWorkPolicy.KEEP, knownWidgetCount)
        }
        if (now <= nextDueAtMs + REPAIR_GRACE_MS) {
            return false
        }
        return updatePeriodicWork(appContext).also { updated ->
            if (updated) {
                WidgetRefreshSchedulerState.markRepairScheduled(
                    appContext,
                    System.currentTimeMillis() + WORK_INTERVAL_MS,
                )
            }
        }
    }

    /**
     * Unlike KEEP, which leaves existing unique work as it is, UPDATE replaces the spec of the
     * existing periodic work. This lets an overdue schedule be reset without cancelling it first.
     */
    private suspend fun updatePeriodicWork(context: Context): Boolean {
        val request = buildPeriodicRequest()
        return runCatching {
            val workManager = WorkManager.getInstance(context.applicationContext)
            val updated = awaitCompletion(
                workManager.enqueueUniquePeriodicWork(
                    UNIQUE_WORK_NAME,
                    ExistingPeriodicWorkPolicy.UPDATE,
                    request,
                ),
            )
            if (updated) {
                awaitCompletion(workManager.cancelUniqueWork(LEGACY_ONE_TIME_WORK_NAME))
            }
            updated
        }.getOrDefault(false)
    }

    /**
     * Returns true only if both cancellations complete in time. The stored state is cleared
     * whatever that outcome is.
     */
    suspend fun cancelIfMotorola(context: Context): Boolean = withContext(Dispatchers.IO) {
        if (!DeviceManufacturers.isMotorola()) {
            return@withContext false
        }
        val operation = runCatching {
            val workManager = WorkManager.getInstance(context.applicationContext)
            val cancelledPeriodic = awaitCompletion(workManager.cancelUniqueWork(UNIQUE_WORK_NAME))
            val cancelledLegacy = awaitCompletion(workManager.cancelUniqueWork(LEGACY_ONE_TIME_WORK_NAME))
            cancelledPeriodic && cancelledLegacy
        }.getOrDefault(false)
        WidgetRefreshSchedulerState.clear(context)
        operation
    }

    suspend fun ensureNextFromExternalEntry(context: Context): Boolean = withContext(Dispatchers.IO) {
        enqueuePeriodicIfEligible(context, ExistingPeriodicWorkPolicy.KEEP)
    }

    /**
     * Gives the worker the same gate that scheduling uses, with no known count, so on supported
     * Motorola devices hasWidgets is always queried.
     */
    suspend fun isEligibleForWorker(context: Context): Boolean = withContext(Dispatchers.IO) {
        eligibilityStatus(context) == ELIGIBLE
    }

    /**
     * Moves the stored due time to one interval after the worker finishes, so overdue checks
     * measure from the last completed run.
     */
    suspend fun markWorkerDone(context: Context): Unit = withContext(Dispatchers.IO) {
        WidgetRefreshSchedulerState.markWorkerDone(context, System.currentTimeMillis() + WORK_INTERVAL_MS)
    }

    /**
     * App 前台入口的轻量自愈检查，带节流。
     */
    suspend fun repairIfOverdueFromAppForeground(context: Context): Boolean = withContext(Dispatchers.IO) {
        val appContext = context.applicationContext
        if (!DeviceManufacturers.isMotorola()) {
            return@withContext false
        }

        val now = System.currentTimeMillis()
        if (!WidgetRefreshSchedulerState.shouldRunAppForegroundRepairCheck(
                context = appContext,
                nowMs = now,
                minIntervalMs = APP_FOREGROUND_REPAIR_CHECK_THROTTLE_MS,
            )
        ) {
            return@withContext false
        }

        // The check time is recorded before the repair runs, so even an ineligible or failed check
        // uses up the 30-minute throttle window.
        WidgetRefreshSchedulerState.markAppForegroundRepairChecked(appContext, now)
        repairIfOverdue(appContext, UNKNOWN_WIDGET_COUNT)
    }

    /**
     * A positive count from the broadcast saves a hasWidgets query; zero or negative values still
     * trigger one.
     */
    suspend fun repairIfOverdueFromSystemBroadcast(context: Context, knownWidgetCount: Int): Boolean =
        withContext(Dispatchers.IO) {
            repairIfOverdue(context, knownWidgetCount)
        }
}
