/*
 * Requests word ids for a set of books, sent as one comma-joined ids parameter, and imports the
 * returned data through CharLessonManager.importCharData. A successful response with data goes to
 * the listener after the import; a failure or missing data reports null instead.
 */
package com.teltatro.utils.http.task.charlesson

import com.teltatro.MainApplication
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.utils.http.ApiConfig
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest

class BookWordIdsTask(val bids: List<String>) : BaseRequestTask(MainApplication.getContext()) {

    init {
        baseUrl = "https://${ApiConfig.getImageHost()}/v1/hanzi/book_word_ids"
    }

    override fun onResult(result: BaseRequestTask.ApiResult?) {
        if (BaseRequestTask.isSuccess(result)) {
            val data = result?.data
            data?.apply {
                CharLessonManager.importCharData(this)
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
        // For bids ["3", "7"] this sends ids=3,7; an empty list sends an empty value.
        postParams["ids"] = bids.joinToString(",")
        var request = HttpRequest(baseUrl, postParams, "GET")
        return request.getResponseAsString()
    }
}
