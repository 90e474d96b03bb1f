/*
 * Sends one user's reading data for `key` to the server and applies what the server returns. The
 * data is local progress, SRS records with completed tasks, and shelf items. The three sections go
 * into one JSON object under the names "<key>/progress", "<key>/srs" and "<key>/shelf". That
 * object is encrypted and posted through SyncReadingTask. A successful reply is handled per
 * section: when it carries data, that data is imported through UserRepository with the server
 * timestamp; otherwise only the stored timestamp is raised when the server's is newer. `srsCache`
 * is filled while the upload is built and read again when the reply is applied.
 */
package com.teltatro.reading.utils

import android.content.Context
import android.text.TextUtils
import app.codec.RecordJsonCodec
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.PremiumUtils
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.SyncReadingTask
import app.evvilix.DownloadTask2
import org.json.JSONArray
import org.json.JSONObject

class ReadingSyncManager(val context: Context, val key: String) {


    /**
     * One repository serves both jobs: it supplies the local data for the upload and receives the
     * server data afterwards.
     */
    val userRepo = UserRepository()

    /**
     * Passed to buildSrsJson. When true, SRS models are chosen through the pending sync ops and
     * `srsCache` is rebuilt; when false, getSrsModelsByKey(key) is used and `srsCache` keeps its
     * last value, which starts empty.
     */
    var partUploadSRS = true
    /**
     * Maps each sync op's uuid to its id, as collected by the last upload. After a successful
     * reply it is handed to deleteHskMap.
     */
    var srsCache: Map<String, String> = mapOf()


    /** Syncs, then runs onSuccess once the upload completed (it is not run on failure). */
    fun syncToServer(onSuccess: () -> Unit) {
        // Adapts the lambda to a listener; every callback except futureComplete is ignored.
        syncToServer(object : DownloadTask2.DownloadListener {
            override fun futureStart() = Unit
            override fun futureInPorgress(completedSize: Long, totalSize: Long) = Unit
            override fun futureComplete(location: String?) = onSuccess()
            override fun futureError(code: Int, message: String?) = Unit
            override fun futureCancel() = Unit
        })
    }

    fun syncToServer(listener: DownloadTask2.DownloadListener?) {
        // Users who are not lifetime members get an immediate futureComplete(""), and nothing is
        // built or sent. The lambda overload therefore runs onSuccess for them as well.
        if (!AuthHelper.isLifetimeMemberSafe(context)) {
            listener?.futureComplete("")
            return
        }


        // buildSrsJson runs here, before any reply can arrive. That ordering guarantees `srsCache`
        // is current when deleteHskMap reads it.
        val uploadData = JSONObject().apply {
            put("$key/progress", buildProgressJson())
            put("$key/srs", buildSrsJson(partUploadSRS))
            put("$key/shelf", buildShelfJson())
        }.toString()


        // If encryptText returns null, an empty string is sent instead.
        val encryptUserData =
            if (TextUtils.isEmpty(uploadData)) "" else
                CryptoFileUtils.encryptText(uploadData, 1, context) ?: ""


        val task = SyncReadingTask(encryptUserData).apply {
            setTaskListener(object : BaseRequestTask.TaskListener {
                override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                    // Any result that isSuccess rejects is reported as futureError(100, "").
                    if (BaseRequestTask.isSuccess(result)) {
                        // A null result or null data counts as completion, but none of the local
                        // data is changed.
                        val responseData = (result ?: kotlin.run {
                            invokeCallback { listener?.futureComplete("") }
                            return
                        }).data ?: run {
                            invokeCallback { listener?.futureComplete("") }
                            return
                        }

                        // The reply must contain all three sections, each with a numeric "ts".
                        // getJSONObject and getLong throw JSONException if any of them is missing.
                        val json = JSONObject(responseData)
                        val progressJson = json.getJSONObject("$key/progress")
                        val srsJson = json.getJSONObject("$key/srs")
                        val shelfJson = json.getJSONObject("$key/shelf")

                        val progressTs = progressJson.getLong("ts")
                        // Example: the stored progress ts is 100, the server sends ts 150 and a
                        // null data field; the stored value becomes 150. If the server sent ts 90,
                        // the stored value would stay 100.
                        if (!progressJson.isNull("data")) {
                            val progressData = parseProgressData(progressJson.getJSONObject("data"))
                            userRepo.updateHskProgress(key, progressData, progressTs)
                        } else if (progressTs > HskReadingUtils.getLongValue(
                                "hsk_progress_",
                                key
                            )
                        ) {
                            HskReadingUtils.putLong(
                                key,
                                "hsk_progress_",
                                progressTs
                            )
                        }

                        val srsTs = srsJson.getLong("ts")
                        // A non-null items array is imported together with the server ts. A null
                        // one only raises the stored "hsk_srs_" timestamp.
                        if (!srsJson.isNull("items")) {
                            userRepo.importHskSrsList(key, srsJson.getJSONArray("items"), srsTs)
                        } else if (srsTs > HskReadingUtils.getLongValue(
                                "hsk_srs_",
                                key
                            )
                        ) {
                            HskReadingUtils.putLong(key, "hsk_srs_", srsTs)
                        }

                        // Completed tasks are checked on their own, with the same timestamp rule
                        // as the SRS items. So the SRS timestamp can be raised by either branch.
                        if (!srsJson.isNull("completedTask")) {
                            PremiumUtils.syncCompletedTasks(1, srsJson)
                        } else if (srsTs > HskReadingUtils.getLongValue(
                                "hsk_srs_",
                                key
                            )
                        ) {
                            HskReadingUtils.putLong(key, "hsk_srs_", srsTs)
                        }

                        // Runs after the SRS import, using the uuid-to-id map that was recorded
                        // when this upload was built.
                        userRepo.deleteHskMap(key, srsCache)

                        val shelfTs = shelfJson.getLong("ts")
                        // The shelf follows the same pattern: import when items are present,
                        // otherwise raise the stored "hsk_shelf_" ts only if the server's is
                        // newer.
                        if (!shelfJson.isNull("items")) {
                            userRepo.importHskShelf(key, shelfJson.getJSONArray("items"), shelfTs)
                        } else if (shelfTs > HskReadingUtils.getLongValue(
                                "hsk_shelf_",
                                key
                            )
                        ) {
                            HskReadingUtils.putLong(key, "hsk_shelf_", shelfTs)
                        }


                        // Completion is reported only after all three sections have been applied.
                        invokeCallback { listener?.futureComplete("") }

                    } else invokeCallback { listener?.futureError(100, "") }
                }

                override fun onTaskStart() {
                    invokeCallback { listener?.futureStart() }
                }

                override fun onTokenInvalid() {
                    // An invalid token is reported with the same code, 100, as a failed result.
                    invokeCallback { listener?.futureError(100, "") }
                }

                override fun onNetworkNotAvailable() {
                    // Missing network is the only case that reports code 101.
                    invokeCallback { listener?.futureError(101, "") }
                }
            })
        }

        // The reply arrives later through the TaskListener above.
        task.startTask()

        // The last sync time is recorded as soon as the task has been started, whatever its
        // outcome turns out to be.
        HskReadingUtils.setHSKLastSyncTime(DateUtils.now)

    }


    /**
     * Copies every key of the object into the map with its int value. A null object yields an
     * empty map. getInt throws for values that are not numeric.
     */
    private fun parseProgressData(
        jsonObject: JSONObject?
    ): Map<String, Int> {
        val result = HashMap<String, Int>()
        jsonObject?.let {
            it.keys().forEach { key ->
                result[key] = jsonObject.getInt(key)
            }
        }
        return result
    }

    /**
     * Produces {"ts": storedTs, "data": {entryKey: progressValue, …}}, built from
     * getProgressMap(key).
     */
    private fun buildProgressJson(): JSONObject {
        val ts = HskReadingUtils.getLongValue("hsk_progress_", key)
        val map = userRepo.getProgressMap(key)

        val obj = JSONObject().apply {
            map.entries.forEach { registeredEvent ->
                put(registeredEvent.key, registeredEvent.value)
            }
        }

        return JSONObject().apply {
            put("ts", ts)
            put("data", obj)
        }
    }


    /**
     * Produces {"ts": storedTs, "items": [[id, createAt], …]}, one pair per shelf item. An empty
     * shelf still sends "items": [].
     */
    private fun buildShelfJson(): JSONObject {
        val ts = HskReadingUtils.getLongValue("hsk_shelf_", key)

        val obj = JSONObject().apply {
            put("ts", ts)
            val array = JSONArray()
            userRepo.getHskShelfItems(key).forEach {
                val json = JSONArray()
                json.put(it.id)
                json.put(it.createAt)
                array.put(json)
            }
            put("items", array)
        }

        return obj
    }


    private fun buildSrsJson(forceUploadAll: Boolean): JSONObject {
        val ts = HskReadingUtils.getLongValue("hsk_srs_", key)

        val list = if (forceUploadAll) {
            val op = userRepo.getSyncOps(key)
            // If the same uuid appears in several ops, associate keeps the last one. toSet then
            // removes repeated ids before the models are looked up.
            srsCache = op.associate { it.uuid to it.id }
            userRepo.getSrsModels(key, srsCache.values.toSet().toList())
        } else userRepo.getSrsModelsByKey(key)

        return JSONObject().apply {
            put("ts", ts)
            // "completedTask" is added only when buildCompletedTaskJson returns non-null. The
            // reply handler checks for it separately.
            put("items", RecordJsonCodec.toJsonArray(1, list))
            PremiumUtils.buildCompletedTaskJson(key, 1)?.let {
                put("completedTask", it)
            }
        }
    }

    /**
     * Runs the action at once, on whichever thread delivered the task callback.
     */
    private fun invokeCallback(action: () -> Unit) {
        action.invoke()
    }


}
