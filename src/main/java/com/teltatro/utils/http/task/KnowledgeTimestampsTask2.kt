/*
 * Requests knowledge timestamps for a category and language and compares the returned "svs" data
 * with stored entries. For the ids KpRepository reports as outdated, it starts a metadata download
 * that reports nothing back. A failed request reports null to the listener.
 */
package com.teltatro.utils.http.task

import com.teltatro.MainApplication
import com.teltatro.data.business.repo.KpRepository
import com.teltatro.utils.bussiness.CategoryCodes
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.http.ApiConfig
import app.evvilix.DownloadTask2
import org.json.JSONObject
import app.prefs.AppPreferences

class KnowledgeTimestampsTask2 constructor(private val courseId: String, private val lang: String, private val kpType: String): BaseRequestTask(MainApplication.getContext()) {

    private val repository = KpRepository()

    init {
        mBaseUrl = "https://" + ApiConfig.getApiHost() + "/v2/knowledge/timestamps"
    }

    override fun onResult(result: ApiResult?) {
        if (BaseRequestTask.isSuccess(result)) {
            if (result != null) {
                try {
                    // The time is saved in seconds under courseId + lang before parsing. A later
                    // JSON or repository failure therefore still leaves the new time in place.
                    AppPreferences.getInstanceWithContext(MainApplication.getContext()).setSvsInfoUpdateTime(courseId + lang, System.currentTimeMillis() / 1000)
                    val data = JSONObject(result.data).getString("svs")
                    val ids = repository.getOutdatedIds(courseId, lang, data)
                    // When no id is outdated, nothing is downloaded.
                    if (ids.isNotEmpty()) {
                        // the download runs without reporting its progress
                        KpResourceManager(MainApplication.getContext())
                                .loadVideoMetaData(kpType, lang, ids, object : DownloadTask2.DownloadListener {
                                    override fun futureCancel() {}

                                    override fun futureComplete(location: String?) {}

                                    override fun futureError(code: Int, message: String?) {}

                                    override fun futureInPorgress(current: Long, total: Long) {}

                                    override fun futureStart() {}
                                })
                    }
                } catch (e:Exception) {
                    // Any exception in the block, whether from JSON parsing, the outdated-id
                    // lookup or starting the download, reports null to the listener.
                    taskListener?.onGetResult(null)
                }
            }
        } else {
            taskListener?.onGetResult(null)
        }
    }

    override fun doRequest(vararg params: String?): String? {
        val data = LinkedHashMap<String, String>()
        data["lang"] = lang
        data["cat"] = kpType
        // svv carries the CategoryCodes value for kpType under "vq", sent in its string form.
        data["svv"] = "${CategoryCodes.getCode(kpType, "vq")}"
        val request = HttpRequest(mBaseUrl, data, "GET")
        return request.responseAsString
    }
}
