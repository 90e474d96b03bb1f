/*
 * Requests information for a list of component ids in one language, sending the comma-joined ids
 * and lang as GET parameters, and imports the response through
 * CharacterRepository.importComponentInfoJson for that language. The listener gets the result on
 * success with non-null data and null otherwise.
 */
package com.teltatro.utils.http.task.charlesson

import com.teltatro.MainApplication
import com.teltatro.data.business.repo.CharacterRepository
import com.teltatro.utils.http.ApiConfig
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest

class ComponentInfoTask(val ids: List<String>, val lang: String) : BaseRequestTask(MainApplication.getContext()) {

    init {
        baseUrl = "https://${ApiConfig.getImageHost()}/v1/hanzi/component_info"
    }

    override fun onResult(result: BaseRequestTask.ApiResult?) {
        if (BaseRequestTask.isSuccess(result)) {
            val data = result?.data
            data?.apply {
                CharacterRepository().importComponentInfoJson(lang, this)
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
        postParams["ids"] = ids.joinToString(",")
        // Both parameters go into an insertion-ordered map, so ids is always placed before lang.
        postParams["lang"] = lang
        var request = HttpRequest(baseUrl, postParams, "GET")
        return request.getResponseAsString()
    }
}
