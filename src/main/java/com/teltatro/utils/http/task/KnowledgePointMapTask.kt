/*
 * Requests the knowledge-point map for one course and language. It stores the map's "svs" field
 * through KpRepository and records the update time in preferences. The listener receives the
 * result only when parsing and import both succeed; otherwise it gets null.
 */
package com.teltatro.utils.http.task

import com.teltatro.MainApplication
import com.teltatro.data.business.repo.KpRepository
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.http.ApiConfig
import org.json.JSONObject
import app.prefs.AppPreferences

class KnowledgePointMapTask constructor(private val courseId: String, private val lang: String) :
        BaseRequestTask(MainApplication.getContext()) {
    init {
        mBaseUrl = "https://" + ApiConfig.getApiHost() + "/v1/course/kp_map"
    }

    override fun onResult(result: ApiResult?) {
        if (BaseRequestTask.isSuccess(result)) {
            try {
                val data = JSONObject(result?.data).getString("svs")
                KpRepository().importVideoMapping(courseId, lang, data)
                // The time is stored in seconds under the key courseId + lang, so course "c1" and
                // lang "en" give "c1en".
                AppPreferences.getInstanceWithContext(MainApplication.getContext()).setSvsUpdateTime(courseId + lang, System.currentTimeMillis() / 1000)
                taskListener?.onGetResult(result)
            } catch (e: Exception) {
                taskListener?.onGetResult(null)
            }
        } else {
            taskListener?.onGetResult(null)
        }
    }

    override fun doRequest(vararg params: String?): String? {
        val data = LinkedHashMap<String, String>()
        data["lang"] = lang
        // Courses missing from COURSE_LEVELS send cv as "0".
        data["cv"] = (CourseConfig.COURSE_LEVELS[courseId] ?: 0).toString()
        data["cid"] = courseId

        val request = HttpRequest(mBaseUrl, data, "GET")
        return request.responseAsString
    }
}
