/*
 * Runs a forced full sync of the current course's learning data, either as a WorkManager job or,
 * if WorkManager can't be used, as a coroutine started directly. oneTimeUnsupervisedSync is the
 * entry point: it enqueues a one-time request that needs a network, and WorkManager later calls
 * doWork on the IO dispatcher. Both paths build a UserLearnSyncManager the same way and call it in
 * the same order: set forceSyncAll, then resetUserLearnData, then startSync.
 */
package com.zalsalix.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Worker that runs a full, forced sync of the user's learning data.
 */
class FullSyncWorker(val appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * Any exception is printed and reported as failure, so WorkManager does not retry the job.
     * Success is returned once startSync returns.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val mManager = com.teltatro.sync.UserLearnSyncManager(
                appContext,
                com.teltatro.utils.CourseUtils.getCurrentCourseId()
            )
            mManager.forceSyncAll = true
            mManager.resetUserLearnData()
            mManager.startSync()

            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

    companion object {
        fun oneTimeUnsupervisedSync() {
            // WorkManager holds the job until the device has a connected network.
            val constraints = androidx.work.Constraints.Builder()
                .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
                .build()

            val syncRequestBuilder = OneTimeWorkRequestBuilder<FullSyncWorker>()
                .setConstraints(constraints)
                
            val syncRequest = syncRequestBuilder.build()

            // Falls back to running the sync directly when WorkManager can't be used.
            try {
                // Initializes WorkManager with INFO-level logging if the app has not done so,
                // because getInstance needs an initialized WorkManager.
                if (!androidx.work.WorkManager.isInitialized()) {
                    androidx.work.WorkManager.initialize(
                        com.teltatro.MainApplication.getContext(),
                        androidx.work.Configuration.Builder()
                            .setMinimumLoggingLevel(android.util.Log.INFO)
                            .build()
                    )
                }
                // With REPLACE, any pending or running job under this name is cancelled and this
                // request takes its place, so only one full sync stays queued.
                androidx.work.WorkManager
                    .getInstance(com.teltatro.MainApplication.getContext())
                    .enqueueUniqueWork(
                        "UNIQUE_FULL_SYNC_WORK",
                        ExistingWorkPolicy.REPLACE, // Overwrite older executions immediately
                        syncRequest
                    )
            } catch (e: NoSuchMethodError) {
                // NoSuchMethodError is an Error, not an Exception, so it needs its own catch. It
                // and the generic catch both run the sync on GlobalScope without the network
                // constraint, and only print failures.
                kotlinx.coroutines.GlobalScope.launch(Dispatchers.IO) {
                    try {
                        val mManager = com.teltatro.sync.UserLearnSyncManager(
                            com.teltatro.MainApplication.getContext(),
                            com.teltatro.utils.CourseUtils.getCurrentCourseId()
                        )
                        mManager.forceSyncAll = true
                        mManager.resetUserLearnData()
                        mManager.startSync()
                    } catch(ex: Exception) { ex.printStackTrace() }
                }
            } catch (e: Exception) {
                kotlinx.coroutines.GlobalScope.launch(Dispatchers.IO) {
                    try {
                        val mManager = com.teltatro.sync.UserLearnSyncManager(
                            com.teltatro.MainApplication.getContext(),
                            com.teltatro.utils.CourseUtils.getCurrentCourseId()
                        )
                        mManager.forceSyncAll = true
                        mManager.resetUserLearnData()
                        mManager.startSync()
                    } catch(ex: Exception) { ex.printStackTrace() }
                }
            }
        }
    }
}
