package com.zalsalix.widget

import android.content.Context
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.teltatro.sync.UserLearnSyncManager
import com.teltatro.utils.CourseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Worker that uploads and fetches the user's learning data that changed since the last sync.
 * FullSyncWorker is its forced counterpart.
 */
class SyncWorker(val appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // The sync's time is recorded as it starts, as the home's course sync and FullSyncWorker
            // do: needsSync measures from it.
            val manager = UserLearnSyncManager(appContext, CourseUtils.getCurrentCourseId())
            manager.resetUserLearnData()
            manager.startSync()
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

    companion object {
        @JvmStatic
        fun oneTimeUnsupervisedSync(context: Context) {
            val appContext = context.applicationContext
            // Held until a network connection is available.
            val constraints = androidx.work.Constraints.Builder()
                .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
                .build()
            val syncRequest = OneTimeWorkRequestBuilder<SyncWorker>()
                .setConstraints(constraints)
                .build()
            try {
                if (!WorkManager.isInitialized()) {
                    WorkManager.initialize(
                        appContext,
                        Configuration.Builder().setMinimumLoggingLevel(android.util.Log.INFO).build()
                    )
                }
                WorkManager.getInstance(appContext)
                    .enqueueUniqueWork("UNIQUE_SYNC_WORK", ExistingWorkPolicy.REPLACE, syncRequest)
            } catch (e: Exception) {
                // Without WorkManager the sync runs directly, with no network constraint.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        UserLearnSyncManager(appContext, CourseUtils.getCurrentCourseId()).startSync()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }
}
