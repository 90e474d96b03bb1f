/*
 * Downloads the topic list for the char_lesson course in one language and saves it through the
 * course's business class, which is looked up in CourseConfigs, built by reflection with a Context
 * and cast to PreferenceStore. After saving, it resets the course's data source, deletes its
 * lesson and records the update time. Success here means code "0" rather than isSuccess, and the
 * listener receives the raw result whether or not the save worked.
 */
package com.teltatro.utils.http.task.charlesson

import android.content.Context
import app.prefs.AppPreferences
import com.teltatro.MainApplication
import com.teltatro.data.business.CourseStructDbHelper
import cynevio.PreferenceStore
import com.teltatro.utils.CourseConfigs
import com.teltatro.utils.http.ApiConfig
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest

class CharLessonTopicsTask(val lang: String) : BaseRequestTask(MainApplication.getContext()) {
    /**
     * Fixed course id used for the config lookup, the saved data, the lesson delete and both
     * update-time records.
     */
    val mCourseId = "char_lesson"
    init {
        baseUrl = "https://${ApiConfig.getImageHost()}/v1/hanzi/basic_topics"
    }

    override fun onResult(result: ApiResult?) {
        if (result != null && result.code == "0") {
            val data = result.data
            // Any exception from the reflective construction, the cast or a later step is
            // swallowed; steps already done stay applied and the update time is not recorded.
            try {
                (Class.forName(CourseConfigs.getCourseInfoById(mCourseId).businessClassName).getConstructor(Context::class.java).newInstance(context) as PreferenceStore).apply {
                    saveCourseData(lang, mCourseId, data)
                }
                // The data source is reset and the lesson deleted only after the new topics are
                // saved.
                CourseConfigs.getCourseInfoById(mCourseId).dataSource.run {
                    reset()
                    deleteLesson(context, mCourseId)
                }
                // The update time is recorded only once the topics are saved, in both the database
                // and the preferences. The preferences value is in seconds, not milliseconds.
                CourseStructDbHelper(context.applicationContext).updateUpdateTime(lang, mCourseId)
                AppPreferences.getInstanceWithContext(MainApplication.getContext()).setCourseUpdateTime(mCourseId, lang , System.currentTimeMillis() / 1000)
            } catch (ex: Exception) {

            }
        }
        // Reached on both success and failure, so the listener must check the code itself.
        taskListener?.onGetResult(result)
    }

    override fun doRequest(vararg params: String): String? {
        var postParams = linkedMapOf<String, String>()
        postParams["lang"] = lang
        var request = HttpRequest(baseUrl, postParams, "GET")
        return request.getResponseAsString()
    }
}
