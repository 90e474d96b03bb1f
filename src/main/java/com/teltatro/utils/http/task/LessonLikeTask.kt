/*
 * Fetches the like count for one lesson and stores it through UserRepository before passing the
 * result on. The course and lesson ids come from the request params and are kept in fields so that
 * onResult can use them later.
 */
package com.teltatro.utils.http.task

import android.content.Context
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.http.ApiConfig

class LessonLikeTask constructor(val context: Context): BaseRequestTask(context) {
    private var courseId: String? = null
    private var lessonId: String? = null
    init {
        setBaseUrl("https://" + ApiConfig.getImageHost() + "/v1/lesson_likes")
    }


    override fun onResult(result: ApiResult?) {
        if (result?.code == "0") {
            val data = result.data
            if (data != null) {
                var intValue = 0
                try {
                    // A data value that is not an integer leaves intValue at 0, so 0 is saved.
                    intValue = Integer.parseInt(data)
                } catch (e: Exception) {
                }

                if (courseId != null && lessonId != null) {
                    UserRepository().saveUnitThumbs(courseId!!, lessonId!!, intValue)
                }

            }
        }
        taskListener?.onGetResult(result)
    }

    /**
     * Expects at least two params: the course id first, then the lesson id.
     */
    override fun doRequest(vararg params: String): String? {
        val data = LinkedHashMap<String, String>()
        courseId = params[0]
        lessonId = params[1]
        data["cid"] = params[0]
        data["lid"] = params[1]

        val request = HttpRequest(mBaseUrl, data, "GET")
        setTokenCheck(true)
        return request.responseAsString
    }
}
