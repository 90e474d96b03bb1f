/*
 * Posts a caller-supplied JSON string as the data field to the reading sync endpoint. It passes
 * the result to the listener unchanged, without checking whether the request succeeded.
 */
package com.teltatro.utils.http.task

import com.teltatro.MainApplication

/**
 * 同步阅读数据
 */
class SyncReadingTask(private val json: String) : BaseRequestTask(MainApplication.getContext()) {
    init {
        baseUrl = "https://api3.learnapp.example/v1/reading/sync"
    }

    override fun doRequest(vararg params: String?): String? {
        val postData: LinkedHashMap<String, String> = LinkedHashMap()
        postData["data"] = json

        return HttpRequest.post(baseUrl, postData)
    }

    override fun onResult(result: ApiResult?) {
        taskListener?.onGetResult(result)
    }

}
