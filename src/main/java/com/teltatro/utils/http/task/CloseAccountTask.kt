/*
 * Posts an empty form to the account-close endpoint and gives the listener the result when
 * isSuccess accepts it, or null otherwise.
 */
package com.teltatro.utils.http.task

import com.teltatro.MainApplication

class CloseAccountTask : BaseRequestTask(MainApplication.getContext()) {
    init {
        baseUrl = "https://api3.learnapp.example/v1/passport/close"
    }

    override fun doRequest(vararg params: String?): String? {
        val postData: LinkedHashMap<String, String> = LinkedHashMap()

        return HttpRequest.post(baseUrl, postData)
    }

    override fun onResult(result: ApiResult?) {
        var newResult: ApiResult? = result
        // Every unsuccessful result becomes null, so callers cannot tell one failure from another.
        if (!isSuccess(newResult)) {
            newResult = null
        }
        taskListener?.onGetResult(newResult)
    }
}
