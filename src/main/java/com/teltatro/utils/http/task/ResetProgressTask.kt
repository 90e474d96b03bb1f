/*
 * Asks the server to reset one course's progress and, after a code "0" response, clears the
 * matching local state before notifying the listener. Which local stores are wiped depends on the
 * course id. Three known ids each get their own cleanup, and any other id goes straight to the
 * shared steps. The shared steps reset and clear the course's lesson data source, set both
 * homepage position values to 0 and call AdvancedTTGlobalManager.playOrStop. The listener receives
 * the original result whatever its code.
 */
package com.teltatro.utils.http.task

import android.content.Context
import com.teltatro.MainApplication
import com.teltatro.data.business.GameDataStore
import com.teltatro.data.business.LocalMessageDao
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.tt.AdvancedTTGlobalManager
import com.teltatro.utils.CourseConfig
import app.db.entity.UserStuff

class ResetProgressTask(val context: Context, private val courseId:String):BaseRequestTask(context) {


    init {
        setBaseUrl("https://api4.learnapp.example/v1/user/reset_progress")
    }
    override fun onResult(result: ApiResult?) {
        if(result?.code == "0") {
            // clear the local progress of the course

            when(courseId){
                "newhsk" -> {
                    LocalMessageDao(MainApplication.getContext()).deleteCourseProgress(courseId)
                    UserRepository().deleteCourseState(courseId)
                    // Stores the literal string "null", not a null value, under both keys.
                    UserRepository().setStuff(UserStuff("recent_update_skill_pie_id", "null"))
                    UserRepository().setStuff(UserStuff("RECENT_SKILL_PIE_ID_CHANGE_ORDER", "null"))
                }
                "cat1_main" -> {
                    LocalMessageDao(MainApplication.getContext()).deleteCourseProgress(courseId)
                    UserRepository().deleteCourseState(courseId)
                    // Of the three branches, only cat1_main also deletes the game records for the
                    // course.
                    GameDataStore(MainApplication.getContext()).deleteGameRecordsByCourse(courseId)
                    UserPreferenceStore().setShowReviewTab(courseId, false)
                }
                "cat2_main" -> {
                    // Only cat2_main sets the lesson progress adjust flag, and it does so before
                    // deleting progress.
                    UserPreferenceStore().setLessonProgressAdjustFlag(true)
                    LocalMessageDao(MainApplication.getContext()).deleteCourseProgress(courseId)
                    UserRepository().deleteCourseState(courseId)
                    UserPreferenceStore().setShowReviewTab(courseId, false)
                }
            }
            // getCourseInfoById runs for every course id, including ids that matched no branch
            // above.
            val courseInfo = CourseConfig.getCourseInfoById(courseId)
            val lessonStore = courseInfo.dataSource
            lessonStore.reset()
            lessonStore.clearLesson(MainApplication.getContext(), courseId)
            val userPreferenceStore = UserPreferenceStore()
            userPreferenceStore.setHomepageOffset(courseId, 0)
            userPreferenceStore.setHomepageTopviewPosition(courseId, 0)

            AdvancedTTGlobalManager.playOrStop()
        }
        taskListener?.onGetResult(result)
    }

    override fun doRequest(vararg params: String?): String? {
        setBaseUrl("https://api4.learnapp.example/v1/user/reset_progress")
        val postData: LinkedHashMap<String, String> = LinkedHashMap()
        postData["cid"] = courseId

        return HttpRequest.post(baseUrl, postData)
    }

}
