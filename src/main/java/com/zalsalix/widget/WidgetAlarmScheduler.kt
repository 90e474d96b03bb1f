/*
 * Schedules and cancels one periodic WorkManager job that runs RefreshWorker, identified by the
 * unique name "RefreshWorker_Periodic", which both methods must share.
 */
package com.zalsalix.widget

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.teltatro.MainApplication
import java.util.concurrent.TimeUnit

class WidgetAlarmScheduler {
    /**
     * WorkManager is fetched at construction from MainApplication's context, so that context must
     * already be available.
     */
    private val workManager: WorkManager = WorkManager.getInstance(MainApplication.getContext())
    fun dissMiss() {
        workManager.cancelUniqueWork("RefreshWorker_Periodic")
    }
    /**
     * The UPDATE policy makes repeated calls change the existing job rather than add a second one.
     */
    fun enqueuePeriodicRefresh() {
        // Runs wait while battery or storage is low; no network is required.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .setRequiresBatteryNotLow(true)
            .setRequiresStorageNotLow(true).build()

        // Repeats every 15 minutes, first after 5 minutes; retries back off linearly from 1
        // minute.
        val request = PeriodicWorkRequest.Builder(
                // WorkerClassを設定
                RefreshWorker::class.java, 15, TimeUnit.MINUTES
            ).setInitialDelay(5, TimeUnit.MINUTES)
            .addTag("RefreshWorker_Periodic")
            .setBackoffCriteria(
            BackoffPolicy.LINEAR,
            1,
            TimeUnit.MINUTES,
        ).setConstraints(constraints).build()
        // 定期処理にする
        workManager.enqueueUniquePeriodicWork(
            "RefreshWorker_Periodic",
            ExistingPeriodicWorkPolicy.UPDATE,
            request,
        )
    }
}
