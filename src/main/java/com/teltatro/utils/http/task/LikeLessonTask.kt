/*
 * Likes or unlikes a lesson; the constructor flag picks the endpoint once, at construction.
 * doRequest must receive the course id and lesson id as its first two params. It stores them so
 * that, after a code "0" response with data, onResult can update the local like count and state
 * through UserRepository.
 */
package com.teltatro.utils.http.task

import android.content.Context
import com.teltatro.data.business.repo.UserRepository

class LikeLessonTask(val context: Context, private val like:Boolean):BaseRequestTask(context) {

    init {
        setBaseUrl("https://api4.learnapp.example" + if(like) "/v1/like_lesson" else "/v1/unlike_lesson")
    }
    private var courseId:String? = null
    private var lessonId:String? = null
    override fun onResult(result: ApiResult?) {
        if(result?.code == "0" && result.data != null){
            // update local DB using UserRepository

            val likeCount = try {  result.data?.toInt() ?: 0 }
            catch (e: Exception) { 0 }
            this.courseId?.let {
                this.lessonId?.let {
                    UserRepository().updateLessonLike(this.courseId!!, this.lessonId!!, likeCount, like)
                }
            }

        }
        taskListener?.onGetResult(result)
    }

    override fun doRequest(vararg params: String?): String? {
        val postData: LinkedHashMap<String, String?> = LinkedHashMap()
        courseId = params[0]
        lessonId = params[1]
        postData["cid"] = courseId
        postData["lid"] = params[1]
        return HttpRequest.post(baseUrl, postData)
    }

}
