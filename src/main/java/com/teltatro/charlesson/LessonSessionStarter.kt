/*
 * Synchronizes character-lesson learning data (SRS groups, basic progress, book state and
 * collected words) with a server. needsSync decides from network availability and the last sync
 * time whether a round is due, and upload turns needSyncType into section flags and starts the
 * first round. startUploadTask serializes the selected sections with buildUploadJson, sends them
 * through HanziSyncTask on an IO coroutine, and then for each section either applies the server
 * data or only records the server timestamp. If the state handed to the apply methods reports
 * pending work afterwards, a second round runs with full SRS scope and callOther false, so that
 * round only saves timestamps. srsCache and syncFailed are mutable state shared across both rounds
 * of one instance.
 */
package com.teltatro.charlesson

import android.content.Context
import app.db.entity2.LearnStageEntity
import app.db.entity2.SyncTimestamp
import app.prefs.AppPreferences
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.charlesson.DailyLearnTask
import com.teltatro.data.bean.unproguard.charlesson.DailyReviewTask
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.DateUtils
import com.teltatro.utils.http.TaskResultHandler
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest
import com.teltatro.utils.http.task.charlesson.HanziSyncTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * scope launches the network work, isFullScopeUpload decides whether the first round sends every
 * SRS group or only cached ones, and needSyncType selects which of the four sections take part.
 */
class LessonSessionStarter(
    private val scope: CoroutineScope,
    private val context: Context,
    private val isFullScopeUpload: SrsScopeFlag = SrsScopeFlag(),
    private val needSyncType: List<String> = listOf(
        SyncTimestamp.TYPE_SRS,
        SyncTimestamp.TYPE_BASIC_PROGRESS,
        SyncTimestamp.TYPE_BOOK,
        SyncTimestamp.TYPE_COLLECT_WORD
    )
) {
    val userRepository = UserRepository()

    /**
     * Captured once at construction; when a response arrives it is compared with the current
     * session user, so a response is rejected with 101 if the user logged out or switched in
     * between.
     */
    private val userId: String? =
        AppPreferences.getInstanceWithContext(MainApplication.getContext()).sessionUserId
    /**
     * Filled from the repository only on partial-scope rounds; its values are the group ids sent,
     * and its keys are passed to deleteTokens once the server answers SRS without items to apply
     * or on the follow-up round.
     */
    private var srsCache: Map<String, String> = hashMapOf()

    /**
     * Only ever set to true in this class, so once any section fails to parse, every later
     * completion on this instance reports 101.
     */
    private var syncFailed = false

    /**
     * Times are epoch seconds. Example: last sync at 1000 and now 2000 gives diff 1000, below 1800
     * but at least 600, so it returns true only when cached SRS groups exist. A last sync later
     * than now returns true at once, and no network always returns false.
     */
    fun needsSync(): Boolean {
        if (HttpRequest.isNetworkAvailable(context)) {
            val now = System.currentTimeMillis() / 1000
            val lastSync = userRepository.getSyncUpdateTime(SyncTimestamp.CHAR_LESSON_LAST_SYNC_TIME)
            if (now < lastSync) return true

            val diff = now - lastSync
            if (diff >= SYNC_INTERVAL) return true

            val srsGroups = userRepository.getALlCacheSRS()
            if (srsGroups.isNotEmpty() && diff >= SRS_SYNC_INTERVAL) return true
        }
        return false
    }

    /**
     * Only synchronous failures while starting are caught here and reported as 101; the real
     * outcome arrives later through resultHandler.
     */
    fun upload(resultHandler: TaskResultHandler? = null) {
        try {
            startUploadTask(resultHandler, buildUploadFlags(), true, isFullScopeUpload)
        } catch (e: Exception) {
            resultHandler?.notifyError(101)
        }
    }

    /**
     * Writes, via the repository, the char-lesson last-sync entry that needsSync reads back.
     */
    fun resetSyncTime() {
        userRepository.setSyncTime(SyncTimestamp.CHAR_LESSON_LAST_SYNC_TIME)
    }

    /**
     * The first argument is true when the local book sync time is not newer than the server's,
     * e.g. local 500 and server 800 gives true; a missing local time is passed as -1, which also
     * gives true.
     */
    private fun applyBookSync(userSyncTime: Long, bookSyncObject: JSONObject, state: UploadState) {
        val serverTimeStamp = bookSyncObject.getLong("ts")
        userRepository.importProgress(
            userSyncTime <= serverTimeStamp,
            bookSyncObject,
            serverTimeStamp,
            state
        )
    }

    private fun applyCollectSync(collectObject: JSONObject, state: UploadState) {
        val serverTimeStamp = collectObject.getLong("ts")
        userRepository.importLearningData(collectObject, serverTimeStamp, state)
    }

    /**
     * Server progress is merged with priority, so the higher step wins per id; the result is
     * saved, the server timestamp recorded, and the course data source is then asked to clear its
     * char_lesson lesson data.
     */
    private fun applyProgressSync(progressObject: JSONObject, state: UploadState) {
        val progressObj = progressObject.getJSONObject("data")
        val serverTimeStamp = progressObject.getLong("ts")
        val learnProgressMap = UserLearnDataSyncHelper.parseIntMap(progressObj)
        val localProgress = LessonProgressStore(MainApplication.getContext())
            .getCourseProgress("char_lesson")
        val mergedProgress = mergeProgress(learnProgressMap, localProgress, true)
        LessonProgressStore(MainApplication.getContext())
            .saveCourseProgress("char_lesson", mergedProgress, false)
        saveSyncTime(serverTimeStamp, SyncTimestamp.TYPE_BASIC_PROGRESS)
        CourseConfig
            .getCourseInfoById("char_lesson")
            .dataSource
            .clearLesson(MainApplication.getContext(), "char_lesson")
    }

    /**
     * Example: server {a:3, b:1} and local {a:5}. With priority the larger step is kept, giving
     * {a:5, b:1}; without priority server values overwrite, giving {a:3, b:1}. If only one side is
     * non-empty it is returned as is, and if both are empty a new empty map is returned.
     */
    private fun mergeProgress(
        server: Map<String, Int>,
        local: Map<String, Int>,
        priority: Boolean
    ): Map<String, Int> {
        if (!CollectionUtils.isNotEmptyMap(server) && CollectionUtils.isNotEmptyMap(local)) {
            return local
        }
        if (CollectionUtils.isNotEmptyMap(server) && !CollectionUtils.isNotEmptyMap(local)) {
            return server
        }
        if (!CollectionUtils.isNotEmptyMap(server) && !CollectionUtils.isNotEmptyMap(local)) {
            return HashMap()
        }
        val mergedMap = HashMap(local)
        server.forEach { (dId, step) ->
            if (priority) {
                if (!mergedMap.containsKey(dId) || (mergedMap.getValue(dId) < step)) {
                    mergedMap[dId] = step
                }
            } else {
                mergedMap[dId] = step
            }
        }
        return mergedMap
    }

    /**
     * The flag is true when the server timestamp is at least the local SRS sync time; a missing
     * local time arrives as -1, so it is then true.
     */
    private fun applySrsSync(syncTime: Long, srsSync: JSONObject, state: UploadState) {
        val serverTimeStamp = srsSync.getLong("ts")
        userRepository.importSrsGroups(
            serverTimeStamp >= syncTime,
            srsSync,
            serverTimeStamp,
            state
        )
    }

    private fun saveSyncTime(syncTime: Long, syncType: String) {
        userRepository.saveLastSyncTime(syncType, syncTime)
    }

    /**
     * Each flag is set only when needSyncType names that section, so the default list enables all
     * four.
     */
    private fun buildUploadFlags(): UploadState {
        return UploadState().apply {
            isColloctUpload = needSyncType.contains(SyncTimestamp.TYPE_COLLECT_WORD)
            isProgressUpload = needSyncType.contains(SyncTimestamp.TYPE_BASIC_PROGRESS)
            isSRSUpload = needSyncType.contains(SyncTimestamp.TYPE_SRS)
            isBookUpload = needSyncType.contains(SyncTimestamp.TYPE_BOOK)
        }
    }

    /**
     * callOther is true only on the first round; the follow-up round passes false so it saves
     * timestamps instead of applying server data again. With nothing pending it reports 102
     * immediately and sends nothing.
     */
    private fun startUploadTask(
        resultHandler: TaskResultHandler?,
        state: UploadState,
        callOther: Boolean,
        scopeFlag: SrsScopeFlag,
    ) {
        if (!state.hasPendingUpload()) {
            resultHandler?.notifyFinish(102)
            return
        }

        // A failure while reading local data or building JSON is reported as 101 before any
        // request is made.
        val uploadJson = try {
            buildUploadJson(scopeFlag, state)
        } catch (e: Exception) {
            e.printStackTrace()
            resultHandler?.notifyError(101)
            return
        }
        // Passed to the apply methods; whatever they leave pending in it decides whether a second
        // round is needed.
        val newState = UploadState()
        val syncTask = HanziSyncTask(uploadJson)
        scope.launch(Dispatchers.IO) {
            syncTask.setTaskListener(object : BaseRequestTask.TaskListener {
                override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                    if (!BaseRequestTask.isSuccess(result) || result?.data == null) {
                        resultHandler?.notifyError(101)
                    } else { // refresh user data
                        val sessionUser =
                            AppPreferences.getInstanceWithContext(MainApplication.getContext()).sessionUserId
                        if (userId == null || userId != sessionUser) {
                            // user logged out or switched since the upload started
                            resultHandler?.notifyError(101)
                        } else {
                            val syncTimes = userRepository.allSyncTime
                            var syncObject: JSONObject? = null
                            try {
                                syncObject = JSONObject(result.data)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            // If the body does not parse as JSON no section is processed and the
                            // round reports 101.
                            if (syncObject == null) {
                                resultHandler?.notifyError(101)
                            } else {
                                if (state.isSRSUpload) {
                                    // SRS sync
                                    try {
                                        val srsSync = syncObject.getJSONObject(SyncTimestamp.TYPE_SRS)
                                        val serviceSyncTime = srsSync.getLong("ts")
                                        val srsEmpty = srsSync.isNull("items")

                                        // On the first round with server items, those items are
                                        // applied; otherwise the server time is stored and the
                                        // cached tokens from srsCache are deleted as uploaded. A
                                        // missing "ts" throws JSONException here and marks the
                                        // sync failed.
                                        if (!srsEmpty && callOther) {
                                            // apply server items only on the first round
                                            if (!srsEmpty) {
                                                val userSyncTime = syncTimes[SyncTimestamp.TYPE_SRS] ?: -1L
                                                // apply sync data on cloud
                                                applySrsSync(userSyncTime, srsSync, newState)
                                            }
                                        } else { // just update server sync time
                                            saveSyncTime(serviceSyncTime, SyncTimestamp.TYPE_SRS)
                                            // delete uploaded tokens
                                            userRepository.deleteTokens(srsCache.keys.toList())
                                        }
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                        syncFailed = true
                                    }
                                }

                                if (state.isBookUpload) { // Basic learning state sync
                                    try {
                                        val bookSync = syncObject.getJSONObject(SyncTimestamp.TYPE_BOOK)
                                        // Unlike SRS and progress, a missing "ts" here does not
                                        // fail the section; -1 is used and saved instead.
                                        val bookSyncTime = bookSync.optLong("ts", -1)
                                        val userSyncTime = syncTimes[SyncTimestamp.TYPE_BOOK] ?: -1L

                                        // The server side counts as empty only when all four
                                        // fields are missing or null; any one present leads to
                                        // applying on the first round.
                                        val serverDataEmpty =
                                            (bookSync.isNull("learned") && bookSync.isNull("dailyLearn") && bookSync.isNull(
                                                "dailyReview"
                                            ) && bookSync.isNull("trainingScores"))

                                        if (serverDataEmpty || !callOther) {
                                            // just update server sync time
                                            saveSyncTime(bookSyncTime, SyncTimestamp.TYPE_BOOK)
                                        } else {
                                            // apply sync data on cloud
                                            applyBookSync(userSyncTime, bookSync, newState)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        syncFailed = true
                                    }
                                }

                                if (state.isColloctUpload) {// Collect Word Sync
                                    try {
                                        val collectSync = syncObject.getJSONObject(SyncTimestamp.TYPE_COLLECT_WORD)
                                        // As with book sync, a missing "ts" falls back to -1
                                        // rather than raising.
                                        val collectSyncTime = collectSync.optLong("ts", -1)
                                        if (collectSync.isNull("items") || !callOther) {
                                            // update only if no items or on the follow-up round
                                            saveSyncTime(
                                                collectSyncTime,
                                                SyncTimestamp.TYPE_COLLECT_WORD
                                            )
                                        } else {
                                            // apply sync data on cloud
                                            applyCollectSync(collectSync, newState)
                                        }
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                        syncFailed = true
                                    }


                                }

                                if (state.isProgressUpload) { // Learning Progress Sync
                                    try {
                                        val progressSync = syncObject.getJSONObject(SyncTimestamp.TYPE_BASIC_PROGRESS)
                                        // getLong throws when "ts" is absent, which marks the
                                        // whole sync failed.
                                        val progressTime = progressSync.getLong("ts")
                                        if (progressSync.isNull("data") || !callOther) {
                                            saveSyncTime(
                                                progressTime,
                                                SyncTimestamp.TYPE_BASIC_PROGRESS
                                            )
                                        } else {
                                            // apply sync data on cloud
                                            applyProgressSync(progressSync, newState)
                                        }
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                        syncFailed = true
                                    }
                                }
                            }

                            // Because the second round runs with callOther false, it never calls
                            // the apply methods, leaves its own new state empty and ends with 102
                            // or 101, so there are at most two rounds.
                            if (syncFailed) {
                                resultHandler?.notifyError(101)
                            } else if (newState.hasPendingUpload()) {
                                try {
                                    // Full scope makes the follow-up round send every SRS group id
                                    // instead of only the cached ones.
                                    val scopeFlag = SrsScopeFlag().apply { enableSrsFullScope() }
                                    startUploadTask(resultHandler, newState, false, scopeFlag)
                                } catch (e1: Exception) {
                                    resultHandler?.notifyError(101)
                                }
                            } else  // finished
                                resultHandler?.notifyFinish(102)

                        }
                    }
                }

                // Network loss and an invalid token both end the sync with the same error code 101
                // as other failures.
                override fun onNetworkNotAvailable() {
                    resultHandler?.notifyError(101)
                }

                override fun onTokenInvalid() {
                    resultHandler?.notifyError(101)
                }

                override fun onTaskStart() {}
            })

            syncTask.startTask()
        }
    }

    /**
     * Each enabled section is placed under its SyncTimestamp type key together with its last local
     * sync time, or -1 when none is stored. The early empty-string return is not reached from
     * startUploadTask, which checks pending state first.
     */
    @Throws(JSONException::class, IOException::class)
    private fun buildUploadJson(scopeFlag: SrsScopeFlag, state: UploadState): String {
        val syncTimes = userRepository.allSyncTime
        val sendJson = JSONObject()
        if (!state.hasPendingUpload()) return ""

        // SRS object
        if (state.isSRSUpload) {
            var uploadTokens: List<String>
            // Full-scope rounds leave srsCache untouched, so the keys deleted after the follow-up
            // round are still those read during the partial first round.
            if (!scopeFlag.isSrsFullScope()) {
                // cached groups are cleared after a successful upload
                srsCache = userRepository.getALlCacheSRS()
            }

            uploadTokens = if (scopeFlag.isSrsFullScope()) {
                val allSRSGroupIds = userRepository.allSRSGroupIds
                allSRSGroupIds
            } else {
                srsCache.values.toList()
            }

            val allSRSGroups = userRepository.getCharlessonsByIds(uploadTokens).values.toList()
            var itemList: List<LearnStageEntity> = userRepository.allLearningItem
            // Items already at their last step are left out of the SRS payload.
            itemList = itemList.filter { !it.isLastStep() }
            // True when only cached groups are sent, which the payload builder receives alongside
            // the groups and items.
            val partialUpload = !scopeFlag.isSrsFullScope()
            val flush = UserLearnDataSyncHelper.buildLearnDataPayload(
                allSRSGroups,
                itemList,
                partialUpload,
                syncTimes[SyncTimestamp.TYPE_SRS] ?: -1L
            )
            sendJson.put(SyncTimestamp.TYPE_SRS, flush)
        }

        if (state.isProgressUpload) {
            val progressMap =
                LessonProgressStore(MainApplication.getContext()).getCourseProgress("char_lesson")
            val flush =
                UserLearnDataSyncHelper.buildProgressPayload(
                    progressMap,
                    syncTimes[SyncTimestamp.TYPE_BASIC_PROGRESS] ?: -1L
                )
            sendJson.put(SyncTimestamp.TYPE_BASIC_PROGRESS, flush)
        }

        if (state.isBookUpload) {
            val allLearnedMap = userRepository.allLearnBook
            // Daily tasks are keyed by book id in insertion order, so a later task for the same
            // book replaces an earlier one; only entries whose date equals today's date are sent.
            val todayDate = DateUtils().todayDate
            val dailyLearns = userRepository.getAllDailyLearnTasks()
            val dailyLearnMap: MutableMap<String, DailyLearnTask> = LinkedHashMap()
            for (task in dailyLearns) {
                dailyLearnMap[task.bookid] = task.parseInfo()
            }

            // filter today data
            val todayDailyLearn: MutableMap<String, DailyLearnTask> = LinkedHashMap()
            for (entry in dailyLearnMap.entries) {
                if (entry.value.date == todayDate) {
                    todayDailyLearn[entry.key] = entry.value
                }
            }

            val dailyReviews = userRepository.getAllDailyReviewTasks()
            val dailyReviewMap: MutableMap<String, DailyReviewTask> = LinkedHashMap()
            for (task in dailyReviews) {
                dailyReviewMap[task.bookid] = task.parseInfo()
            }

            // filter today data
            val todayDailyReview: MutableMap<String, DailyReviewTask> = LinkedHashMap()
            for (entry in dailyReviewMap.entries) {
                if (entry.value.date == todayDate) {
                    todayDailyReview[entry.key] = entry.value
                }
            }

            val trainingWrting = userRepository.allCharlessonWritingScore
            val trainingHighScores = userRepository.allCharlessonGameHighScore
            val bookObj = UserLearnDataSyncHelper.buildSyncPayload(
                allLearnedMap,
                todayDailyLearn,
                todayDailyReview,
                trainingWrting,
                trainingHighScores,
                syncTimes[SyncTimestamp.TYPE_BOOK] ?: -1L
            )

            sendJson.put(SyncTimestamp.TYPE_BOOK, bookObj)
        }

        if (state.isColloctUpload) {
            val allCollectMap = userRepository.allCollectWord
            val collectObj = UserLearnDataSyncHelper.buildItemsPayload(
                allCollectMap,
                syncTimes[SyncTimestamp.TYPE_COLLECT_WORD] ?: -1L
            )
            sendJson.put(SyncTimestamp.TYPE_COLLECT_WORD, collectObj)
        }
        return sendJson.toString()
    }

    companion object {
        /**
         * Compared against epoch-second differences in needsSync, giving 1800 seconds for the
         * general interval and 600 seconds for the SRS interval below.
         */
        private const val SYNC_INTERVAL = 30 * 60 // in seconds

        private const val SRS_SYNC_INTERVAL = 10 * 60 // in seconds
    }
}
