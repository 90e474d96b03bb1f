/*
 * Fetches app config values for a list of keys with a GET request and passes the raw result
 * straight to the task listener.
 */
package com.teltatro.utils.http.task

import com.teltatro.MainApplication
import com.teltatro.utils.http.ApiConfig

class AppConfigTask constructor(useImageHost: Boolean, private val keys: List<String>) :
        BaseRequestTask(MainApplication.getContext()) {
    init {
        // The host is chosen once at construction: the image host from ApiConfig, or a fixed API
        // host otherwise.
        mBaseUrl = if (useImageHost) {
            "https://" + ApiConfig.getImageHost() + "/v1/app_configs"
        } else {
            "https://api4.app.example/v1/app_configs"
        }
    }

    override fun onResult(result: ApiResult?) {
        taskListener?.onGetResult(result)
    }

    override fun doRequest(vararg params: String?): String? {
        val data = LinkedHashMap<String, String>()
        // Keys are sent as one comma-joined value, so ["a", "b"] becomes "a,b".
        data["keys"] = keys.joinToString(",")
        val request = HttpRequest(mBaseUrl, data, "GET")
        return request.responseAsString
    }
}
