/*
 * Requests the book list for one language and passes the response data to
 * CharLessonManager.updateLanguageData under that language. The listener gets the result only when
 * the call succeeds and the data is non-null; every other path, including a success with null
 * data, reports null.
 */
package com.teltatro.utils.http.task.charlesson

import com.teltatro.MainApplication
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.utils.http.ApiConfig
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest

class BookListTask(val lang: String): BaseRequestTask(MainApplication.getContext()) {
    init {
        baseUrl = "https://${ApiConfig.getImageHost()}/v1/hanzi/book_list"
    }

    override fun onResult(result: BaseRequestTask.ApiResult?) {
        if (BaseRequestTask.isSuccess(result)) {
            val data = result?.data
            data?.apply {
                CharLessonManager.updateLanguageData(lang, this)
                // Returning here skips the null callback below; if no listener is set, this block
                // does not run and the later null call does nothing.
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
        postParams["lang"] = lang
        var request = HttpRequest(baseUrl, postParams, "GET")
        return request.getResponseAsString()
    }
}
