/*
 * Posts a caller-supplied string as the data form field to a fixed sync URL with token checking
 * on, and passes whatever result comes back to the listener without checking it.
 */
package com.teltatro.utils.http.task.charlesson

import com.teltatro.MainApplication
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest

class HanziSyncTask(val data: String): BaseRequestTask(MainApplication.getContext()) {
    init {
        baseUrl = "https://api4.lessons.example/v1/hanzi/sync"
    }

    override fun onResult(result: BaseRequestTask.ApiResult?) {
        taskListener?.onGetResult(result)
    }

    override fun doRequest(vararg params: String): String? {
        var postParams = HashMap<String, String>()
        postParams["data"] = data
        // Token checking is switched on inside doRequest, just before the post.
        setTokenCheck(true)
        return HttpRequest.post(baseUrl, postParams)
    }

}
