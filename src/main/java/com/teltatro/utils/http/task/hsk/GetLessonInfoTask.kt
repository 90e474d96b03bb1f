/*
 * Fetches lesson info for a list of ids, stores it under key in HSKReadingRepository, then passes
 * the result to the listener. If the request fails or the result is null, the listener gets null.
 * The response data is a JSON object keyed by lesson id, and each value is read as a string and
 * deserialized into a LessonInfo.
 */
package com.teltatro.utils.http.task.hsk

import app.lesson.LessonInfo
import com.teltatro.MainApplication
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.ReadingRepository
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.http.ApiConfig
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest
import org.json.JSONObject

class GetLessonInfoTask(val key:String, val ids: List<String>) : BaseRequestTask(MainApplication.getContext()) {
    private val repository = ReadingRepository()
    init {
        this.baseUrl = "https://" + ApiConfig.imageHost + "/v1/reading/lesson_info"
    }


    override fun onResult(result: ApiResult?)   {
        if(isSuccess(result)) {
            result?.let {
                var id2Lesson = JSONObject(it.data)
                val keys = id2Lesson.keys()
                val lessonInfos = mutableListOf<LessonInfo>()
                // Lessons are collected in the JSONObject's key iteration order, not in the order
                // of ids.
                while(keys.hasNext()) {
                    val k = keys.next()
                    val value = id2Lesson.getString(k)
                    val lessonInfo = JsonUtils.fromJson(value, LessonInfo::class.java)
                    lessonInfos.add(lessonInfo)
                }
                // Saved as one batch under key, through the same call that GetHSKListTask uses.
                HSKReadingRepository().saveLessonInfos(key,lessonInfos)
                taskListener?.let { listener ->
                    listener.onGetResult(result)
                    // This return keeps the null callback below from also firing when a listener
                    // is present.
                    return
                }
            }
            taskListener?.onGetResult(null)
            return;
        }else {
            taskListener?.onGetResult(null)
        }
    }

    override fun doRequest(vararg params: String?): String? {
        val requestArgs = mutableMapOf<String,String>()
        requestArgs.put("lang",key)
        // ["x","y"] is sent as "ids=x,y".
        requestArgs.put("ids",ids.joinToString(","))
        var httpRequest = HttpRequest(baseUrl, requestArgs, "GET")
        return httpRequest.getResponseAsString()
    }
}
