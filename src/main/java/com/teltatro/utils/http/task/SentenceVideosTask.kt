/*
 * Requests sentence videos for the given ids, language and category and forwards the raw result
 * unchanged. Unlike tasks built on MainApplication's context, this one takes its context from the
 * caller.
 */
package com.teltatro.utils.http.task

import android.content.Context
import com.teltatro.utils.bussiness.CategoryCodes
import com.teltatro.utils.http.ApiConfig

class SentenceVideosTask constructor(
        context: Context,
        private val lang: String,
        private val ids: String,
        private val kpType: String): BaseRequestTask(context) {
    init {
        mBaseUrl = "https://" + ApiConfig.getApiHost() + "/v1/knowledge/sentence_videos"
    }

    override fun onResult(result: ApiResult?) {
        taskListener?.onGetResult(result)
    }

    override fun doRequest(vararg params: String?): String? {
        val data = LinkedHashMap<String, String>()
        data["v"] = "${CategoryCodes.getCode(kpType, "vq")}"
        data["lang"] = lang
        // The ids are sent exactly as passed, as one string in the "ids" field, and v holds the
        // CategoryCodes value for kpType under "vq".
        data["ids"] = ids
        data["cat"] = kpType

        val request = HttpRequest(mBaseUrl, data, "GET")
        return request.responseAsString
    }
}
