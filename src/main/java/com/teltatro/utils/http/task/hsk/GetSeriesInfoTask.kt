/*
 * Fetches the info for one series by id and caches it with HSKReadingRepository.saveCollectionInfo
 * under key. The raw result is then passed to the listener, which gets null if the request fails.
 */
package com.teltatro.utils.http.task.hsk

import app.lesson.ReadingArticle
import com.teltatro.MainApplication
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.http.ApiConfig
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest

class GetSeriesInfoTask(val key: String,val id: String) : BaseRequestTask(MainApplication.getContext()) {
    init {
        this.baseUrl = "https://" + ApiConfig.imageHost + "/v1/reading/series_info"
    }


    override fun onResult(result: ApiResult?)   {
        if(isSuccess(result)) {
            result?.let {
                val data = it.data
                // The whole data string is deserialized into a single ReadingArticle.
                val lessonCollection = JsonUtils.fromJson(data, ReadingArticle::class.java)
                HSKReadingRepository().saveCollectionInfo(key,lessonCollection)
                taskListener?.let { listener ->
                    listener.onGetResult(result)
                    // This return keeps the null callback below from also firing when a listener
                    // is present.
                    return
                }
            }
            taskListener?.onGetResult(null)
            return
        }else {
            taskListener?.onGetResult(null)
        }
    }

    override fun doRequest(vararg params: String?): String? {
        val requestArgs = mutableMapOf<String,String>()
        requestArgs.put("lang", key)
        // The series id goes out as "zid", alongside the language key.
        requestArgs.put("zid",id)
        var httpRequest = HttpRequest(baseUrl, requestArgs, "GET")
        return httpRequest.getResponseAsString()
    }
}
