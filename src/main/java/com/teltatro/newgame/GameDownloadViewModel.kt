/*
 * Keeps one download job per game and node inside a ViewModel, so a screen can detach its listener
 * and attach again later while the work goes on. attachListener either replays a finished result,
 * restarts a unit that was cancelled or failed, or starts a new unit. Each DownloadUnit runs on
 * viewModelScope with Dispatchers.Default. It checks the local repository for entries and expiry,
 * may fetch the item list over the network, downloads knowledge-point resources and then media
 * files. Every event passes through the unit's inner listener, which records the final state under
 * the unit's lock and forwards the event to whatever outside listener is attached at that moment.
 */
package com.teltatro.newgame

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.evvilix.DownloadTask2
import app.evvilix.DownloadTask2.DownloadListener
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.repo.KpRepository2
import com.teltatro.download.ResourceDownloader
import com.teltatro.utils.CourseConfigs
import com.teltatro.utils.CourseSession
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.LanguageSettings
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.download.DownloadHelper
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.GetGameItemsTask
import com.teltatro.utils.http.task.HttpRequest
import app.game.GameUnitItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GameDownloadViewModel : ViewModel() {

    val cid = CourseSession.getCurrentCourseId()
    val lang = LanguageSettings.getAppCurrentLanguage()

    /** Cache downloading units: key = "gameID-node" */
    val unitCache: HashMap<String, DownloadUnit> = HashMap()

    var cb: DownloadTask2.DownloadListener? = null

    /**
     * For example, gameID "g1" and node "3" give the key "g1-3", so each game and node pair maps
     * to one cached unit.
     */
    private fun makeKey(gameID: String, node: String): String = "$gameID-$node"

    /**
     * Each unit's cancel sends futureCancel to its attached listener before detaching it, and
     * DownloadHelper.cancelAllDownloads is also called. Clearing the cache afterwards means a
     * later attachListener for any key starts a new unit.
     */
    fun cancelAll() {
        for ((_, unit) in unitCache) {
            unit.cancel()
        }
        DownloadHelper.cancelAllDownloads()
        unitCache.clear()
    }

    /**
     * Only the outside listener is cleared, and the unit keeps running. Its inner listener still
     * stores the final state in penddingState, so a later attachListener can pick up the result.
     */
    fun detachListener(gameID: String, node: String) {
        val key = makeKey(gameID, node)
        unitCache[key]?.outsideDetector = null
    }

    /**
     * There are three cases. If the cached unit has penddingState "complete", it is removed and c
     * gets futureComplete("") at once. If the state is "cancel" or "error", the unit is removed
     * and a new unit is started with c. If the state is still null, c gets futureStart and becomes
     * the unit's listener.
     */
    fun attachListener(gameID: String, node: String, c: DownloadListener) {
        val key = makeKey(gameID, node)
        val cached = unitCache[key]

        // Locking on the unit matches the lock taken by the inner final callbacks, which set the
        // state and read the listener together. Either this check sees the final state, or the
        // callback sees c as the listener, so no result is lost.
        if (cached != null) synchronized(cached) {
            if (cached.penddingState != null) {
                if (cached.penddingState == "complete") {
                    unitCache.remove(key)
                    c.futureComplete("")
                } else {
                    unitCache.remove(key)
                    startUnit(gameID, node, c)
                }
            } else {
                c.futureStart()
                cached.outsideDetector = c
            }
        } else {
            startUnit(gameID, node, c)
        }
    }

    /**
     * Any cached unit under the same key is replaced. The launched coroutine belongs to
     * viewModelScope, so it ends when the ViewModel is cleared.
     */
    private fun startUnit(gameID: String, node: String, listener: DownloadListener) {
        val newUnit = DownloadUnit(gameID, node, listener)
        unitCache[makeKey(gameID, node)] = newUnit
        newUnit.startDownload(viewModelScope)
    }

    /**
     * Each download unit wraps the inner task and the external callback.
     */
    class DownloadUnit(val gameID: String, val node: String, outsideDetector: DownloadListener?) {

        /**
         * The state is null while the unit runs and becomes "complete", "cancel" or "error" on a
         * final event. The synchronized accessors use the unit's own monitor, the same one that
         * synchronized(this@DownloadUnit) takes.
         */
        @get:Synchronized
        @set:Synchronized
        var penddingState: String? = null

        /**
         * Holds the listener of the attached screen, or null while detached. Events that arrive
         * while it is null are dropped, apart from the final state stored in penddingState.
         */
        @get:Synchronized
        @set:Synchronized
        var outsideDetector: DownloadListener? = outsideDetector

        val gameKpRepo = KpRepository2()
        val kpRepo = KpResourceManager(MainApplication.getContext())
        /**
         * The course and language are read once when the unit is built, and the fetch and the item
         * lookups use these values.
         */
        val cid = CourseSession.getCurrentCourseId()
        val lang = LanguageSettings.getAppCurrentLanguage()

        /**
         * This is the single path for every event the unit reports. Final events update the state
         * and read the listener inside the lock, but call the listener after the lock is released.
         */
        val inner = object : DownloadListener {
            override fun futureStart() { this@DownloadUnit.outsideDetector?.futureStart() }
            override fun futureInPorgress(value: Long, total: Long) { this@DownloadUnit.outsideDetector?.futureInPorgress(value, total) }
            override fun futureComplete(filepath: String?) {
                synchronized(this@DownloadUnit) { penddingState = "complete"; this@DownloadUnit.outsideDetector }
                    ?.futureComplete(filepath)
            }
            override fun futureCancel() {
                synchronized(this@DownloadUnit) { penddingState = "cancel"; this@DownloadUnit.outsideDetector }
                    ?.futureCancel()
            }
            override fun futureError(errorCode: Int, msg: String?) {
                synchronized(this@DownloadUnit) { penddingState = "error"; this@DownloadUnit.outsideDetector }
                    ?.futureError(errorCode, msg)
            }
        }

        /**
         * The current listener receives futureCancel before it is detached. A later attachListener
         * then sees "cancel" and starts a new unit.
         */
        fun cancel() {
            outsideDetector?.futureCancel()
            penddingState = "cancel"
            outsideDetector = null
        }

        /**
         * If entries exist and are fresh, they are loaded from the repository. If entries exist
         * but have expired, the unit refreshes over the network with a local fallback (true). If
         * there are no entries, the unit depends only on the network (false).
         */
        fun startDownload(viewModelScope: CoroutineScope) {
            viewModelScope.launch(Dispatchers.Default) {
                val hasEntities = gameKpRepo.hasKpEntities(gameID, node, lang)
                val isExpired = gameKpRepo.isKpExpired(gameID, node, lang)

                if (hasEntities) {
                    if (isExpired) {
                        // Data is expired, fetch latest from network
                        fetchUnitData(this@DownloadUnit, true)
                    } else {
                        // Data exists and not expired, load knowledge points
                        val kps = gameKpRepo.getKpEntities(gameID, node, lang)
                        loadKnowledgePoints(this@DownloadUnit, kps)
                    }
                } else {
                    // No local data, fetch from network
                    fetchUnitData(this@DownloadUnit, false)
                }
            }
        }

        companion object {
            /**
             * Fetch unit game data via network.
             * @param hasRemoteData true = has local fallback data, load KP on success/failure;
             *                      false = no local data, report error on failure.
             */
            private fun fetchUnitData(unit: DownloadUnit, hasRemoteData: Boolean) {
                val task = GetGameItemsTask(unit.cid, unit.lang, unit.gameID, unit.node)
                task.setTaskListener(object : BaseRequestTask.TaskListener {
                    override fun onTaskStart() {
                        unit.inner.futureStart()
                    }

                    // On success, and also on a failure when a fallback exists, the items are read
                    // again from gameKpRepo and not taken from result. A failure with no fallback
                    // reports error 101.
                    override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                        if (!BaseRequestTask.isSuccess(result)) {
                            if (!hasRemoteData) {
                                unit.inner.futureError(101, "");
                                return;
                            }
                        }
                        loadKnowledgePoints(unit, unit.gameKpRepo.getKpEntities(unit.gameID, unit.node, unit.lang))
                    }

                    // Error code 102 is used for a missing network, in the same way as the checks
                    // in the later steps.
                    override fun onNetworkNotAvailable() {
                        if (hasRemoteData) {
                            // No network, but local data exists, load KP
                            val kps = unit.gameKpRepo.getKpEntities(unit.gameID, unit.node, unit.lang)
                            loadKnowledgePoints(unit, kps)
                        } else {
                            unit.inner.futureError(102, "")
                        }
                    }

                    // An invalid token with no local data reports error 101, the same code as a
                    // failed result.
                    override fun onTokenInvalid() {
                        if (hasRemoteData) {
                            // Token invalid, but local data exists, load KP
                            val kps = unit.gameKpRepo.getKpEntities(unit.gameID, unit.node, unit.lang)
                            loadKnowledgePoints(unit, kps)
                        } else {
                            unit.inner.futureError(101, "")
                        }
                    }
                })

                // The network is checked before the task starts. Without a network, the fallback
                // load or error 102 happens at once, and onTaskStart is never called.
                if (HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                    task.startTask()
                } else if (hasRemoteData) {
                    // No network but local data exists, load KP
                    val kps = unit.gameKpRepo.getKpEntities(unit.gameID, unit.node, unit.lang)
                    loadKnowledgePoints(unit, kps)
                } else {
                    unit.inner.futureError(102, "")
                }
            }

            /**
             * Maps the items to their uids and collects the knowledge-point ids for them. If there
             * are ids, they are split into word, character and grammar groups for download, and
             * any id that matches none of the three groups is not downloaded. When that download
             * completes, the media step runs next.
             */
            private fun loadKnowledgePoints(unit: DownloadUnit, items: List<GameUnitItem>) {
                val courseId = CourseConfigs.getCourseInfoById(unit.cid).courseTypePrefix
                val allKpIds = unit.kpRepo.collectKpIds(
                    courseId,
                    0,
                    unit.lang,
                    items.map { it.uid }
                )
                // With no knowledge-point ids, the unit skips the network check and goes straight
                // to the media files.
                if (allKpIds.isNotEmpty()) {
                    if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                        unit.inner.futureError(102, "")
                        return
                    }

                    unit.kpRepo.downloadAllResources(
                        courseId,
                        allKpIds.filter { LessonUidHelper.isWordUid(it) },
                        0,
                        allKpIds.filter { LessonUidHelper.isCharacterUid(it) },
                        0,
                        allKpIds.filter { LessonUidHelper.isGrammarUid(it) },
                        0,
                        LanguageSettings.getAppCurrentLanguage(),
                        object : DownloadListener {
                            override fun futureStart() { unit.inner.futureStart() }
                            // Progress from the resource download is not forwarded to the unit's
                            // listener.
                            override fun futureInPorgress(value: Long, total: Long) {}
                            override fun futureComplete(filepath: String?) {
                                downloadResources(unit, items)
                            }
                            override fun futureCancel() { unit.inner.futureCancel() }
                            override fun futureError(errorCode: Int, msg: String?) {
                                unit.inner.futureError(errorCode, msg)
                            }
                        }
                    )
                } else {
                    downloadResources(unit, items)
                }
            }

            /**
             * Gathers each item's required resources for the unit's course. needRes counts only
             * the resources whose file path does not exist yet.
             */
            private fun downloadResources(unit: DownloadUnit, items: List<GameUnitItem>) {
                val allRes = ArrayList<MediaSource?>()
                for (m in items) {
                    allRes.addAll(m.requireRes(unit.cid))
                }

                val needRes = ArrayList<MediaSource?>()
                for (r in allRes) {
                    if (!FileUtils2.fileExists((r as MediaSource).path)) {
                        needRes.add(r)
                    }
                }

                // If every file is already present, the unit completes at once without sending
                // futureStart.
                if (needRes.isEmpty()) {
                    unit.inner.futureComplete("")
                    return
                }

                if (HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                    unit.inner.futureStart()
                    val downloader = ResourceDownloader(
                        allRes.filterNotNull(),
                        { status: Int -> onDownloadStatus(unit, status) },
                        null
                    )
                    downloader.startDownload()
                } else {
                    unit.inner.futureError(102, "")
                }
            }

            /**
             * Status 4 completes the unit, 2 and 5 report error 101, and 3 reports error 102. Any
             * other status value is ignored.
             */
            private fun onDownloadStatus(unit: DownloadUnit, status: Int) {
                when (status) {
                    2 -> unit.inner.futureError(101, "")
                    3 -> unit.inner.futureError(102, "")
                    4 -> unit.inner.futureComplete("")
                    5 -> unit.inner.futureError(101, "")
                }
            }
        }
    }
}
