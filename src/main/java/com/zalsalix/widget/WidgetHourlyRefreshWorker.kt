package com.zalsalix.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * The hourly job that WidgetRefreshScheduler enqueues: it rebuilds the widget snapshot, redraws
 * every placed widget and records when the next run is due.
 */
class WidgetHourlyRefreshWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val appContext = applicationContext
        if (!WidgetRefreshScheduler.isEligibleForWorker(appContext)) {
            return Result.success()
        }
        return try {
            WidgetStateStore.save(StreakWidgetStateMapper.buildSnapshot(appContext))
            WidgetRemoteViewsUpdater.updateAllNow(appContext)
            WidgetRefreshScheduler.markWorkerDone(appContext)
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }
}
