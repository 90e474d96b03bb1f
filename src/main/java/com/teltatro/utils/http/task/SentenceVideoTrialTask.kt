/*
 * Requests trial sentence videos for the given ids, language and category with a GET request, and
 * forwards the raw result to the listener.
 */
package com.teltatro.utils.http.task

import com.teltatro.MainApplication
import com.teltatro.utils.bussiness.CategoryCodes
import com.teltatro.utils.http.ApiConfig

class SentenceVideoTrialTask constructor(
        private val lang: String,
        private val ids: String,
        private val kpType: String): BaseRequestTask(MainApplication.getContext()) {
    init {
        mBaseUrl = "https://" + ApiConfig.getApiHost() + "/v1/lesson/sentence_video_trial"
    }

    override fun onResult(result: ApiResult?) {
        taskListener?.onGetResult(result)
    }

    override fun doRequest(vararg params: String?): String? {
        val data = LinkedHashMap<String, String>()
        // v is the CategoryCodes value for kpType under "vq". The ids go out as given, in a single
        // field named "id".
        data["v"] = "${CategoryCodes.getCode(kpType, "vq")}"
        data["lang"] = lang
        data["id"] = ids
        data["cat"] = kpType

        val request = HttpRequest(mBaseUrl, data, "GET")
        return request.responseAsString
    }
}
