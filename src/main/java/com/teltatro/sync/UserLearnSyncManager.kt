/*
 * Runs a course's user-data sync in two phases and reports one combined result to a TaskBlock.
 * startSync splits the requested types into those for CourseSyncManager and those for
 * NewUserDataSyncMission. The CourseSyncManager phase runs first, and the NewUserDataSyncMission
 * phase starts only after it completes. Callbacks record each phase's outcome in the
 * isOldSyncFinished, isNewSyncFinished and anyError flags on the main thread, and
 * checkSyncComplete fires the final listener once both phases are finished. needsSync uses the
 * stored sync time to decide whether a sync is worth starting.
 */
package com.teltatro.sync

import org.greenrobot.eventbus.EventBus
import com.teltatro.hc3.HC3SyncSuccEvent
import android.content.Context
import app.evvilix.DownloadTask2
import com.teltatro.MainApplication
import com.teltatro.badge.BadgeUtils
import com.teltatro.data.business.CourseSyncManager
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.hc3.Hc3Flags
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.UserDataJson
import com.teltatro.utils.bussiness.ThreadHelper
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.ext.log
import com.zalsalix.network.TaskBlock
import com.zalsalix.utils.lesson.FullScopeOption
import com.zalsalix.utils.lesson.NewUserDataSyncMission
import kotlinx.coroutines.GlobalScope

/**
 * syncTypes defaults to the course's enabled tags plus the global types. isFullScopeOption is
 * handed to the new-style mission, and forceSyncAll can switch it to full scope.
 */
class UserLearnSyncManager @JvmOverloads constructor(val mContext: Context, val mCourseId: String, val syncTypes: List<String> = getNeedSyncTypes(mCourseId), val isFullScopeOption: FullScopeOption = FullScopeOption()) {

    /**
     * Set by startSync; it receives the combined result, end(102) on success or error(101) on a
     * failure.
     */
    var finalListener: TaskBlock? = null
    val mUserLearnDataDBManager = UserLearningDataStore(MainApplication.getContext())
    val mReviewDBManager = KnowledgePointStore(MainApplication.getContext())

    /**
     * Phase flags, written on the main thread by the callbacks. A phase with no types is marked
     * finished up front so checkSyncComplete does not wait for it.
     */
    var isOldSyncFinished = false
    var isNewSyncFinished = false
    var anyError = false

    /**
     * Only startSync reads this, so it must be set before startSync is called.
     */
    var forceSyncAll = false // 是否强制同步，进行无差的完整同步

    private fun endTaskBlock(listener: TaskBlock?) {
        listener?.end(102)
    }

    private fun errorTaskBlock(listener: TaskBlock?) {
        listener?.error(102)
    }

    private fun refreshBadges() {
        BadgeUtils.reloadCurrentBadges()
    }

    /**
     * The flags are changed on the main thread, the same thread the other callbacks use.
     */
    private fun onNewSyncSuccess() {
        ThreadHelper.runOnMainThread(kotlinx.coroutines.Runnable {
            isNewSyncFinished = true
            checkSyncComplete()
        })
    }

    /**
     * A failure still marks the phase finished, so the combined result is reported, as an error.
     */
    private fun onNewSyncFailed() {
        ThreadHelper.runOnMainThread(kotlinx.coroutines.Runnable {
            anyError = true
            isNewSyncFinished = true
            checkSyncComplete()
        })
    }

    private fun startNewSync(task: NewUserDataSyncMission?) {
        if (task != null) {
            task.startSync(TaskBlock({ _, _ ->
                onNewSyncSuccess()
            }, { _: Int, _: String? ->
                onNewSyncFailed()
            }))
        } else {
            // With no new-style task there is nothing to wait for, so the completion check runs
            // straight away.
            checkSyncComplete()
        }
    }

    fun resetUserLearnData() {
        mUserLearnDataDBManager.saveSyncTime(mCourseId)
    }

    /**
     * Does nothing until both phases are finished. Then it refreshes badges off the main thread
     * and, unless anyError is set, posts a sticky HC3SyncSuccEvent for the course, which later
     * subscribers also receive, before calling end(102).
     */
    fun checkSyncComplete() {
        ("old:" + isOldSyncFinished + "  new: " + isNewSyncFinished + "   anyError: " + anyError).log()
        if (isOldSyncFinished && isNewSyncFinished) {
            ThreadHelper.runInBackground { refreshBadges() }

            if (anyError) {
                finalListener?.error(101)
            } else {
                EventBus.getDefault().postSticky(HC3SyncSuccEvent(mCourseId))
                finalListener?.end(102)
            }
        }
    }

    /**
     * Called by the old-phase failure callbacks, which report the error at once without going
     * through checkSyncComplete or starting the new phase.
     */
    fun reportSyncError() {
        finalListener?.error(101)
    }

    /**
     * Times are in seconds. Example: last sync at 1000 and now 1700 give 700 seconds, below the
     * 1800-second limit, so the result is false. For a cat course with a non-empty SRS cache, the
     * 600-second limit makes it true. Without network it returns false.
     */
    fun needsSync(): Boolean {
        if (!HttpRequest.isNetworkAvailable(mContext)) {
            return false
        }

        val now = System.currentTimeMillis() / 1000
        val lastSyncTimestamp = mUserLearnDataDBManager.getSyncTime(mCourseId)

        // A stored time in the future, as after the clock moved back, forces a sync instead of
        // waiting.
        if (now < lastSyncTimestamp) {
            return true
        }

        val duration = now - lastSyncTimestamp
        if (duration >= 60 * 30) {
            return true
        }

        if (CourseUtils.isCatCourse(mCourseId)) {
            val srsMap = mReviewDBManager.getSrsCache(mCourseId)
            if (CollectionUtils.isNotEmptyMap(srsMap) && duration >= 60 * 10) {
                return true
            }
        }
        return false
    }

    fun startSync(taskBlock : TaskBlock? = null) {
        finalListener = taskBlock

        if (syncTypes.isEmpty()) {
            ThreadHelper.runOnMainThread(kotlinx.coroutines.Runnable {
                endTaskBlock(taskBlock)
            })
            return;
        }

        if (!HttpRequest.isNetworkAvailable(mContext)) {
            ThreadHelper.runOnMainThread(kotlinx.coroutines.Runnable {
                errorTaskBlock(taskBlock)
            })
            return;
        }

        // Types listed in neither OLD_SYNC_TYPES nor NEW_SYNC_TYPES are not synced by either
        // phase.
        val newTypes = syncTypes.intersect(NEW_SYNC_TYPES)
        val oldTypes = syncTypes.intersect(OLD_SYNC_TYPES)

        var oldTask: CourseSyncManager? = null
        if (oldTypes.isNotEmpty()) {
            isOldSyncFinished = false
            ("oldTypes: " + oldTypes.joinToString(",")).log("SYNC")
            oldTask = CourseSyncManager(mContext, mCourseId, oldTypes.toList())
            // forceSyncAll is carried over to the old task as its offlineMode.
            oldTask.offlineMode = forceSyncAll
        } else {
            isOldSyncFinished = true
        }

        var newTask: NewUserDataSyncMission? = null
        if (newTypes.isNotEmpty()) {
            isNewSyncFinished = false
            // 不使用增量更新，做全量更新
            if (forceSyncAll) {
                // forceSyncAll switches the option to full scope before the mission is built with
                // it.
                isFullScopeOption.setAllFullScope()
            }

            ("newTypes: " + newTypes.joinToString(",")).log("SYNC")
            newTask = NewUserDataSyncMission(GlobalScope, mContext, mCourseId, isFullScopeOption, newTypes.toList())
        } else {
            isNewSyncFinished = true
        }

        // Kept as a lambda so the new phase can be started later, from the old phase's completion
        // callback.
        val newSyncAction = { startNewSync(newTask) }

        // With no old types, the new phase starts at once, posted to the main thread like the
        // callbacks.
        if (oldTask == null) {
            ThreadHelper.runOnMainThread(kotlinx.coroutines.Runnable {
                isOldSyncFinished = true
                newSyncAction.invoke()
            })
            return;
        }

        // Only the second listener's completion carries the sync forward. In both listeners, an
        // error or a cancel sets anyError and reports the error immediately.
        oldTask.fetchAndSync(object : DownloadTask2.DownloadListener {
            override fun futureStart() {
            }

            override fun futureInPorgress(compeleted: Long, total: Long) {
            }

            override fun futureError(errCode: Int, msg: String?) {
                ThreadHelper.runOnMainThread(kotlinx.coroutines.Runnable {
                    anyError = true
                    isOldSyncFinished = true
                    reportSyncError()
                })
            }

            override fun futureComplete(result: String?) {
            }

            override fun futureCancel() {
                ThreadHelper.runOnMainThread(kotlinx.coroutines.Runnable {
                    anyError = true
                    isOldSyncFinished = true
                    reportSyncError()
                })
            }
        }, null, object : DownloadTask2.DownloadListener {
            override fun futureStart() {
            }

            override fun futureInPorgress(compeleted: Long, total: Long) {
            }

            override fun futureError(errCode: Int, msg: String?) {
                ThreadHelper.runOnMainThread(kotlinx.coroutines.Runnable {
                    anyError = true
                    isOldSyncFinished = true
                    reportSyncError()
                })
            }

            // Marks the old phase finished, runs the completion check, then starts the new phase.
            override fun futureComplete(result: String?) {
                ThreadHelper.runOnMainThread(kotlinx.coroutines.Runnable {
                    isOldSyncFinished = true
                    checkSyncComplete()
                    newSyncAction.invoke()
                })
            }

            override fun futureCancel() {
                ThreadHelper.runOnMainThread(kotlinx.coroutines.Runnable {
                    anyError = true
                    isOldSyncFinished = true
                    reportSyncError()
                })
            }
        })
    }

    companion object {
        /**
         * Type names routed to each phase. getNeedSyncTypes appends the global types to every
         * course's list.
         */
        val OLD_SYNC_TYPES = listOf("badge", "difficulty", "progress", "srs", "skill", "game", "svs", "game2", "exp");
        val NEW_SYNC_GLOBAL_TYPES = listOf("props", "achievement", "quest");
        val NEW_SYNC_TYPES = listOf("newhsk/collection", "newhsk/progress", "newhsk/srs").plus(NEW_SYNC_GLOBAL_TYPES);

        fun getNeedSyncTypes(cid: String) : List<String> {
            if (Hc3Flags.isNewHsk(cid)) {
                return CourseConfig.getCourseConfig(cid).enabledTags.plus(NEW_SYNC_GLOBAL_TYPES).distinct()
            }
            return CourseConfig.getCourseConfig(cid).enabledTags.plus(NEW_SYNC_GLOBAL_TYPES).distinct()
        }

        /** Starts a full sync of the course's user data, as after a login. */
        @JvmStatic
        fun syncCourse(cid: String) {
            UserLearnSyncManager(MainApplication.getContext(), cid).startSync()
        }

        /**
         * Stamps every needed type with the current time in seconds. Types that
         * UserDataJson.isSyncType accepts are stored under the key universal, and the rest under
         * the course id.
         */
        fun saveSyncTimestamps(cid: String) {
            val utcMnow = System.currentTimeMillis() / 1000
            val db = UserLearningDataStore(MainApplication.getContext())
            for (type in getNeedSyncTypes(cid)){
                if (UserDataJson.isSyncType(type)) {
                    db.saveUpdateTime(utcMnow, type, "universal")
                } else {
                    db.saveUpdateTime(utcMnow, type, cid)
                }
            }
        }
    }
}
