/*
 * Downloads knowledge-point resources of three kinds (ws, cs, gs), each list tied to its own id,
 * and reports the outcome through a DownloadTask2.DownloadListener. Category "cat3" hands all
 * three lists to KpDownloader. Any other category sends one combined request when the total is
 * under MAX_KP_COUNT, or else splits each list into batches that run as separate
 * KnowledgePointTask requests. Batched requests share pendingBatches and hasError: each finished
 * batch is removed under a lock in finishBatchFromCallback, and the removal that empties the map
 * sends futureComplete or futureError. Successful responses are decrypted, parsed as JSON and
 * stored through KpResourceManager.
 */
package com.teltatro.utils.bussiness

import android.text.TextUtils
import app.evvilix.DownloadTask2
import com.teltatro.MainApplication
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ListPartitioner
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.KnowledgePointTask
import com.zalsalix.download.KpDownloader
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class MutipleKpDownloadTasksManager(
    private val category: String?,
    wsKps: List<String>?,
    wsId: Int,
    csKps: List<String>?,
    csId: Int,
    gsKps: List<String>?,
    gsId: Int,
    timeout: Int,
    private var language: String,
    private val callback: DownloadTask2.DownloadListener?
) {
    companion object {
        /**
         * Threshold for the single-request path, and also the limit handed to ListPartitioner; a
         * total of 599 KPs goes in one request, while 600 is batched.
         */
        private const val MAX_KP_COUNT = 600
        private const val CHUNK_SIZE = 600
        /**
         * Type codes serve as map values, as the type passed to saveResourcesByType and as the way
         * to pick the response key; downloadAllKps passes the same codes as the literals 0, 1 and
         * 2.
         */
        private const val TYPE_WS = 0
        private const val TYPE_CS = 1
        private const val TYPE_GS = 2
    }

    private var wsId: Int = 0
    private var csId: Int = 0
    private var gsId: Int = 0
    private var wsKps: List<String>
    private var csKps: List<String>
    private var gsKps: List<String>
    private val kpLocalStore: KpResourceManager
    /**
     * Keys pair a batch's type with its list and compare by contents, so equal lists of two types
     * stay two batches. A batch is removed by the same pair when its request finishes, and the
     * overall result is reported once this map becomes empty.
     */
    private val pendingBatches: ConcurrentHashMap<Pair<Int, List<String>>, Int> = ConcurrentHashMap()
    private var timeout = 0

    /**
     * Set by any failed batch and never cleared for this instance, so a single failure makes the
     * final report an error.
     */
    private var hasError = false

    init {
        // The local copy shadows the parameter so it can be replaced: any negative timeout becomes
        // 15000 (1000 * 15), while zero and positive values pass through unchanged.
        var timeout = timeout
        if (timeout < 0) {
            timeout = 1000 * 15
        }
        this.wsId = wsId
        this.csId = csId
        this.gsId = gsId

        // Null lists become empty, so later code can read size without null checks.
        this.wsKps = wsKps ?: emptyList()
        this.csKps = csKps ?: emptyList()
        this.gsKps = gsKps ?: emptyList()

        this.timeout = timeout
        // An empty language falls back to the app's current language before any request is built
        // with it.
        if (TextUtils.isEmpty(this.language)) {
            this.language = LanguageUtils.getAppCurrentLanguage()
        }
        pendingBatches.clear()
        kpLocalStore = KpResourceManager(MainApplication.getContext())
    }

    fun startDownload() {
        // cat3 bypasses both request paths and pendingBatches; KpDownloader receives the lists in
        // ws, gs, cs order.
        if ("cat3" == category) {
            val kpDownloader = KpDownloader(
                language, CourseUtils.getCurrentCourseId(),
                wsKps,
                gsKps,
                csKps,
                null
            )
            GlobalScope.launch(Dispatchers.Default) {
                // futureStart is posted on the main thread only when at least one list has items,
                // yet the download and its final callback run either way.
                if (wsKps.size > 0 || gsKps.size > 0 || csKps.size > 0) {
                    withContext(Dispatchers.Main) {
                        if (callback != null) callback.futureStart()
                    }
                }
                // The result maps true to futureComplete and false to futureError(101, ""), the
                // same code that every failure path in this class uses.
                kpDownloader.startDownload { success ->
                    if (success) {
                        callback?.futureComplete("resource_kp_downloaded")
                    } else {
                        callback?.futureError(101, "")
                    }
                }
            }
        } else {
            // All three lists count together, so 300 ws, 200 cs and 99 gs (599) take the single
            // request, and one more KP switches to batches.
            val size = (if (CollectionUtils.isNotEmptyCollection(wsKps)) wsKps.size else 0) +
                    (if (CollectionUtils.isNotEmptyCollection(csKps)) csKps.size else 0) +
                    (if (CollectionUtils.isNotEmptyCollection(gsKps)) gsKps.size else 0)

            if (size < MAX_KP_COUNT) {
                // Total KP < 600: download all at once in one request
                downloadAllKps()
                return
            }

            // Total KP >= 600: split by type and batch by ID
            if (CollectionUtils.isNotEmptyCollection(wsKps) && wsId != -1) {
                // Only types with items and an id other than -1 are batched, so a type with id -1
                // is left out here, although downloadAllKps sends every list with its id.
                val wsKpList = ListPartitioner.partition(wsKps, MAX_KP_COUNT, CHUNK_SIZE)
                for (kpList in wsKpList) {
                    if (CollectionUtils.isNotEmptyCollection(kpList)) {
                        // Every batch is registered before any request starts, so an early reply
                        // cannot empty the map while others are still being added. Two equal
                        // chunks of one type share one key and so one request.
                        pendingBatches[Pair(TYPE_WS, kpList)] = TYPE_WS
                    }
                }
            }
            if (CollectionUtils.isNotEmptyCollection(csKps) && csId != -1) {
                val csKpList = ListPartitioner.partition(csKps, MAX_KP_COUNT, CHUNK_SIZE)
                for (kpList in csKpList) {
                    if (CollectionUtils.isNotEmptyCollection(kpList)) {
                        pendingBatches[Pair(TYPE_CS, kpList)] = TYPE_CS
                    }
                }
            }
            if (CollectionUtils.isNotEmptyCollection(gsKps) && gsId != -1) {
                val gsKpList = ListPartitioner.partition(gsKps, MAX_KP_COUNT, CHUNK_SIZE)
                for (kpList in gsKpList) {
                    if (CollectionUtils.isNotEmptyCollection(kpList)) {
                        pendingBatches[Pair(TYPE_GS, kpList)] = TYPE_GS
                    }
                }
            }

            // The map value selects which id goes with each batch's list.
            if (CollectionUtils.isNotEmptyMap(pendingBatches)) {
                for (entry in pendingBatches.entries) {
                    when (entry.value) {
                        TYPE_WS -> downloadBatch(wsId, TYPE_WS, entry.key.second)
                        TYPE_CS -> downloadBatch(csId, TYPE_CS, entry.key.second)
                        TYPE_GS -> downloadBatch(gsId, TYPE_GS, entry.key.second)
                    }
                }
                if (callback != null) {
                    callback.futureStart()
                }
            } else {
                // Reached when every type was either empty or had id -1, so the listener is told
                // of completion without any request.
                if (callback != null) {
                    callback.futureComplete("resource_kp_downloaded")
                }
            }
        }
    }

    /**
     * Download all KPs at once (total KP count < 600).
     * Sends a single request with all 3 types and their IDs.
     */
    private fun downloadAllKps() {
        // One request carries all three lists with their ids; unlike the batched path, start is
        // reported from onTaskStart rather than by startDownload.
        val btp = kpLocalStore.buildFullRequest(
            category,
            wsKps, wsId,
            csKps, csId,
            gsKps, gsId,
            language
        )

        val task = KnowledgePointTask(MainApplication.getContext())
        task.setTimeout(timeout)
        task.setParams(btp)
        task.setTaskListener(object : BaseRequestTask.TaskListener {
            override fun onNetworkNotAvailable() {
                if (callback != null) {
                    callback.futureError(101, "")
                }
            }

            override fun onTaskStart() {
                if (callback != null) callback.futureStart()
            }

            override fun onTokenInvalid() {
                if (callback != null) {
                    callback.futureError(101, "")
                }
            }

            override fun onGetResult(apiResult: BaseRequestTask.ApiResult?) {
                // Only code "0" counts as success; a null result or any other code ends in
                // futureError(101, "").
                if (apiResult != null && apiResult.code == "0") {
                    val data = CryptoFileUtils.decryptText(apiResult.data, MainApplication.getContext())
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            // Parse response - three types
                            val jsonObject = JSONObject(data)
                            // getJSONObject throws JSONException when a key is missing, so a
                            // response lacking ws, cs or gs goes to the catch and then to
                            // futureError.
                            val wsRespObject = jsonObject.getJSONObject("ws")
                            val csRespObject = jsonObject.getJSONObject("cs")
                            val gsRespObject = jsonObject.getJSONObject("gs")

                            // Process ws
                            if (wsRespObject.keys().hasNext()) {
                                val iterator = wsRespObject.keys()
                                val res: ArrayList<JSONObject> = ArrayList<JSONObject>()
                                var obj = JSONObject()
                                while (iterator.hasNext()) {
                                    val key = iterator.next()
                                    obj = wsRespObject.getJSONObject(key)
                                    res.add(obj)
                                }
                                kpLocalStore.saveResourcesByType(category, wsId, 0, language, res)
                            }

                            // Process cs
                            if (csRespObject.keys().hasNext()) {
                                val iterator = csRespObject.keys()
                                val res: ArrayList<JSONObject> = ArrayList<JSONObject>()
                                var obj = JSONObject()
                                while (iterator.hasNext()) {
                                    val key = iterator.next()
                                    // Types are saved one at a time, so if this throws after ws
                                    // was stored, ws stays saved while the listener gets
                                    // futureError.
                                    obj = csRespObject.getJSONObject(key)
                                    res.add(obj)
                                }
                                kpLocalStore.saveResourcesByType(category, csId, 1, language, res)
                            }

                            // Process gs
                            if (gsRespObject.keys().hasNext()) {
                                val iterator = gsRespObject.keys()
                                val res: ArrayList<JSONObject> = ArrayList<JSONObject>()
                                var obj = JSONObject()
                                while (iterator.hasNext()) {
                                    val key = iterator.next()
                                    obj = gsRespObject.getJSONObject(key)
                                    res.add(obj)
                                }
                                kpLocalStore.saveResourcesByType(category, gsId, 2, language, res)
                            }

                            if (callback != null) {
                                callback.futureComplete("resource_kp_downloaded")
                            }
                            // The early return leaves the shared futureError below for empty
                            // decrypted text and JSON failures only.
                            return

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    if (callback != null) {
                        callback.futureError(101, "")
                    }
                } else {
                    if (callback != null) {
                        callback.futureError(101, "")
                    }
                }
            }
        })
        task.startTask()
    }

    /**
     * Download a single batch of KPs with their ID.
     * Uses type parameter to prepare and process the correct request/response format.
     */
    private fun downloadBatch(id: Int, type: Int, kps: List<String>) {
        // Empty lists return before any request; startDownload registers only non-empty batches,
        // so no pending entry is left waiting on this.
        if (!CollectionUtils.isNotEmptyCollection(kps)) return

        val btp = kpLocalStore.buildRequest(category, kps, id, type, language)

        val task = KnowledgePointTask(MainApplication.getContext())
        task.setTimeout(timeout)
        task.setParams(btp)
        task.setTaskListener(object : BaseRequestTask.TaskListener {
            override fun onNetworkNotAvailable() {
                this@MutipleKpDownloadTasksManager.finishBatchFromCallback(type, kps, 1)
            }

            // Left empty because startDownload calls futureStart once for all batches.
            override fun onTaskStart() {
            }

            override fun onTokenInvalid() {
                this@MutipleKpDownloadTasksManager.finishBatchFromCallback(type, kps, 1)
            }

            override fun onGetResult(apiResult: BaseRequestTask.ApiResult?) {
                // Picks the response object by batch type; for example, a TYPE_CS batch reads only
                // "cs" from the reply.
                val respKey = when (type) {
                    TYPE_WS -> "ws"
                    TYPE_CS -> "cs"
                    TYPE_GS -> "gs"
                    else -> null
                }
                if (apiResult != null && apiResult.code == "0") {
                    val data = CryptoFileUtils.decryptText(apiResult.data, MainApplication.getContext())
                    val res = ArrayList<JSONObject>()
                    try {
                        val jsonObject = JSONObject(data)
                        if (respKey != null) {
                            val respObject = jsonObject.getJSONObject(respKey)
                            val iterator = respObject.keys()
                            var obj = JSONObject()
                            while (iterator.hasNext()) {
                                val key = iterator.next()
                                obj = respObject.getJSONObject(key)
                                res.add(obj)
                            }
                            // The list is saved even when the response object has no entries, and
                            // only then is the batch marked successful.
                            kpLocalStore.saveResourcesByType(category, id, type, language, res)
                            this@MutipleKpDownloadTasksManager.finishBatchFromCallback(type, kps, 0)
                            return
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // A parse failure marks the batch failed and still removes it, so the
                        // remaining batches can bring the map to empty.
                        this@MutipleKpDownloadTasksManager.finishBatchFromCallback(type, kps, 1)
                        return
                    }
                } else {
                    this@MutipleKpDownloadTasksManager.finishBatchFromCallback(type, kps, 1)
                }
            }
        })
        task.startTask()
    }

    /**
     * Finish a batch download.
     * @param usingType 0 - success, 1 - failure
     */
    @Synchronized
    private fun finishBatchFromCallback(type: Int, kps: List<String>, usingType: Int) {
        // Empty lists were never registered, so they return without touching hasError or the map.
        if (!CollectionUtils.isNotEmptyCollection(kps)) {
            return
        }
        if (usingType == 1) {
            hasError = true
        }
        // Removal uses the same type-and-list pair as registration, so the list passed in must
        // equal the one used as the key.
        pendingBatches.remove(Pair(type, kps))
        // Only the callback whose removal empties the map reports; with three batches where the
        // second one fails, the last to finish sends futureError(101, "").
        if (pendingBatches.size == 0) {
            if (callback != null) {
                if (hasError) {
                    callback.futureError(101, "")
                } else {
                    callback.futureComplete("resource_kp_downloaded")
                }
            }
        }
    }
}
