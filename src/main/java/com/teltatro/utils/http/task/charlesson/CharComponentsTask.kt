/*
 * Requests component data for a list of characters, sent as the comma-joined cs parameter, and
 * imports the response through a new CharacterRepository's importChar2ComponentJson. The listener
 * receives the result only on success with non-null data, and null in every other case.
 */
package com.teltatro.utils.http.task.charlesson

import com.teltatro.MainApplication
import com.teltatro.data.business.repo.CharacterRepository
import com.teltatro.utils.http.ApiConfig
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest

class CharComponentsTask(val hanzi: List<String>) : BaseRequestTask(MainApplication.getContext()) {
    init {
        baseUrl = "https://${ApiConfig.getImageHost()}/v1/hanzi/char_components"
    }

    override fun onResult(result: BaseRequestTask.ApiResult?) {
        if (BaseRequestTask.isSuccess(result)) {
            val data = result?.data
            data?.apply {
                // A fresh repository is built for each import, and the import finishes before the
                // listener is told.
                CharacterRepository().importChar2ComponentJson(this)
                taskListener?.apply {
                    taskListener?.onGetResult(result)
                    return
                }
            }
        }
        taskListener?.onGetResult(null)
    }

    override fun doRequest(vararg params: String): String? {
        var postParams = linkedMapOf<String, String>()
        postParams["cs"] = hanzi.joinToString(",")
        var request = HttpRequest(baseUrl, postParams, "GET")
        return request.getResponseAsString()
    }
}
