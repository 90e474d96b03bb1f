/*
 * Uploads the tone course's local progress to the server and merges the server's reply back into
 * local storage. Network work runs in the given scope on the IO dispatcher. Reads and writes of
 * progress and its timestamp are guarded by locking ToneCourseStructureManager, so they do not
 * interleave with other holders of that lock. Outcomes go to an optional TaskResultHandler: 102 on
 * success, 101 on every failure or session change. Two stored times are kept: the last sync time
 * (for throttling) and the progress timestamp sent with each upload.
 */
package com.teltatro.zalnevio

import android.content.Context
import app.prefs.AppPreferences
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.hc3.Hc3Flags
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.http.TaskResultHandler
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.network.tasks.UploadUserLearnDataTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.CancellationException

class ZalneVioSyncMission(
    private val scope: CoroutineScope,
    context: Context,
) {
    companion object {
        private const val TONE_KEY = "tone"
        const val PROGRESS_PATH = "$TONE_KEY/progress"
        private const val LAST_SYNC_TIME_KEY = "${TONE_KEY}_last_sync_time"
        /**
         * 1800 seconds, so a sync is due every half hour at most.
         */
        private const val SYNC_INTERVAL_SECONDS = 3600 / 2L
    }

    private val context = context.applicationContext
    private val repo = UserRepository()
    /**
     * Captured once at construction, so results that arrive after a logout or user switch are
     * dropped.
     */
    private val sessionUserId = AppPreferences.getInstance().sessionUserId

    fun needsSync(): Boolean {
        if (!HttpRequest.isNetworkAvailable(context)) {
            return false
        }
        val now = System.currentTimeMillis() / 1000
        val lastSync = repo.getSyncUpdateTime(LAST_SYNC_TIME_KEY)
        // A current time earlier than the stored one counts as due. For example, last sync 1000
        // and now 2800 gives a difference of 1800, which is due.
        return now < lastSync || now - lastSync >= SYNC_INTERVAL_SECONDS
    }

    /**
     * True once the stored last sync time is non-negative.
     */
    fun hasSynced(): Boolean = repo.getSyncUpdateTime(LAST_SYNC_TIME_KEY) >= 0

    fun markSynced() {
        repo.saveLastUpdate(LAST_SYNC_TIME_KEY)
    }

    private fun sessionMatches(): Boolean =
        sessionUserId != null && sessionUserId == AppPreferences.getInstance().sessionUserId

    fun startSync(onError: TaskResultHandler? = null) {
        scope.launch(Dispatchers.IO) {
            try {
                if (!sessionMatches() || !HttpRequest.isNetworkAvailable(context)) {
                    onError?.notifyError(101)
                    return@launch
                }
                val progressDb = LessonProgressStore(context)
                // Progress and its timestamp are read under the same lock, so the snapshot pairs
                // them consistently.
                val (progress, timestamp) = synchronized(ToneCourseStructureManager) {
                    progressDb.getCourseProgress(TONE_KEY) to repo.getSyncUpdateTime(PROGRESS_PATH)
                }
                val payload = JSONObject()
                    .put("data", JSONObject(JsonUtils.toJsonString(progress)))
                    .put("ts", timestamp)
                // Body shape: {"tone/progress": {"data": <progress>, "ts": <timestamp>}}.
                val syncData = JSONObject().put(PROGRESS_PATH, payload).toString()

                UploadUserLearnDataTask(syncData).excute(
                    { data ->
                        if (!sessionMatches()) {
                            onError?.notifyError(101)
                            return@excute
                        }
                        if (data == null) {
                            // Nothing to merge without a body; reported like a failed request.
                            onError?.notifyError(101)
                            return@excute
                        }
                        // A String response is parsed as is; anything else is serialized to JSON
                        // first.
                        val body = data as? String ?: JsonUtils.toJsonString(data)
                        val responseProgress = JSONObject(body).getJSONObject(PROGRESS_PATH)
                        val newTimestamp = responseProgress.getLong("ts")
                        synchronized(ToneCourseStructureManager) {
                            val latestProgress = progressDb.getCourseProgress(TONE_KEY)
                            val latestTimestamp = repo.getSyncUpdateTime(PROGRESS_PATH)
                            // Server data is merged into the progress read now, not into the
                            // uploaded snapshot, so local changes made during the request are
                            // kept.
                            if (!responseProgress.isNull("data")) {
                                val merged = Hc3Flags.mergeLocalStates(
                                    latestProgress,
                                    responseProgress.getJSONObject("data"),
                                )
                                progressDb.saveCourseProgress(TONE_KEY, merged, true)
                            }
                            // The stored timestamp moves to the server's ts only if nothing
                            // changed locally since the upload. Otherwise newer local edits would
                            // look already synced.
                            if (
                                latestProgress == progress &&
                                latestTimestamp == timestamp
                            ) {
                                repo.saveLastUpdate(PROGRESS_PATH, newTimestamp)
                            }
                            ToneCourseStructureManager.clearLesson(context, TONE_KEY)
                        }
                        markSynced()
                        onError?.notifyFinish(102)
                    },
                    { onError?.notifyError(101) },
                    { onError?.notifyError(101) },
                    { onError?.notifyError(101) },
                )
            } catch (error: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of reporting a sync
                // error.
                throw error
            } catch (e: Exception) {
                onError?.notifyError(101)
            }
        }
    }
}
