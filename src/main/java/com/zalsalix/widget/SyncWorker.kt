package com.zalsalix.widget

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Worker that syncs the learning records changed since the last sync (FullSyncWorker forces a
 * sync of everything).
 */
class SyncWorker(val appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            com.teltatro.sync.UserLearnSyncManager(appContext, com.teltatro.utils.CourseUtils.getCurrentCourseId())
                .startSync()
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }

    companion object {
        /** Queues one sync for when the network is up; a newer request replaces a pending one. */
        fun oneTimeUnsupervisedSync(context: Context) {
            val request = OneTimeWorkRequestBuilder<SyncWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            try {
                WorkManager.getInstance(context.applicationContext)
                    .enqueueUniqueWork("UNIQUE_SYNC_WORK", ExistingWorkPolicy.REPLACE, request)
            } catch (e: IllegalStateException) {
                // WorkManager is not initialised in this process: nothing is queued.
                e.printStackTrace()
            }
        }
    }
}
