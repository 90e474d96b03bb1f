/*
 * Fetches data for one reading lesson with a GET request built from the constructor values, and
 * passes the raw result to the listener unchanged.
 */
package com.teltatro.utils.http.task

import com.teltatro.MainApplication
import com.teltatro.utils.http.ApiConfig

class ReadingLessonTask constructor(val lang: String, val id: String,
                                    val free:Int, val pv:Int, val type:Int):
        BaseRequestTask(MainApplication.getContext()) {
    init {
        super.mBaseUrl = "https://" + ApiConfig.getApiHost() + "/v1/reading/lesson_data"
    }

    override fun onResult(result: ApiResult?) {
        taskListener?.onGetResult(result)
    }

    override fun doRequest(vararg params: String?): String? {
        val data = LinkedHashMap<String, String>()
        data["lang"] = lang
        data["lid"] = id
        data["free"] = free.toString()
        // fv and rv are always sent as "1". The other numeric fields are sent as their decimal
        // strings.
        data["fv"] = "1"
        data["rv"] = "1"
        data["pv"] = pv.toString()
        data["type"] = type.toString()

        val request = HttpRequest(mBaseUrl, data, "GET")
        return request.responseAsString
    }
}
