/*
 * Requests word information for a list of ids in one language and imports the response through
 * CharLessonManager.importLanguageData. The listener receives the result only when the call
 * succeeds and returns data; a failed call or missing data reports null.
 */
package com.teltatro.utils.http.task.charlesson

import com.teltatro.MainApplication
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.utils.http.ApiConfig
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest

class WordInfoTask(val ids: List<String>, val lang: String): BaseRequestTask(MainApplication.getContext()) {

    init {
        baseUrl = "https://${ApiConfig.getImageHost()}/v1/hanzi/word_info"
    }

    override fun onResult(result: BaseRequestTask.ApiResult?) {
        if (BaseRequestTask.isSuccess(result)) {
            val data = result?.data
            data?.apply {
                // The import runs before the listener is called, so a listener sees the data
                // already imported.
                CharLessonManager.importLanguageData(lang, this)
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
        postParams["lang"] = lang
        var request = HttpRequest(baseUrl, postParams, "GET")
        return request.getResponseAsString()
    }
}
