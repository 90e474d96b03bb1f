/*
 * Downloads a course structure for a course id, language and two version numbers in a coroutine
 * launched on the IO dispatcher of the given scope. It stores the structure through a store class
 * chosen by the course config and then clears that course's progress data. The update times are
 * written to the database helper and app preferences only when saving succeeds, and cb runs last.
 * The error and exception callbacks passed to BaseTask forward to errorCb and exceptionCb, and a
 * failed save also calls exceptionCb.
 */
package com.zalsalix.network.tasks

import android.content.Context
import app.prefs.AppPreferences
import com.teltatro.MainApplication
import com.teltatro.data.business.CourseStructDbHelper
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.api.RetrofitFactory
import cynevio.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetCourseStructTask(
    val mainSope: CoroutineScope,
    val cid: String,
    val lang: String,
    val fv: Int,
    val cv: Int
) : BaseTask<Any>(
    {
        RetrofitFactory.api.courseStructure(cid, lang, fv, cv)
    }) {

    //在Task内部完成存储工作
    fun start(cb: () -> Unit, errorCb: (() -> Unit)? = null, exceptionCb : (() -> Unit)? = null) {
        mainSope.launch(Dispatchers.IO) {
            super.excute({
                // The response, typed as Any, is serialized back to JSON so the store receives a
                // string.
                val jsonCourse = JsonUtils.toJsonString(it)
                try {
                    // The store class is loaded by name and must have a Context constructor and
                    // implement PreferenceStore. Any exception here invokes exceptionCb instead of cb.
                    val obj = Class.forName(CourseConfig.getCourseInfoById(cid).businessClassName)
                        .getConstructor(Context::class.java)
                        .newInstance(MainApplication.getContext()) as PreferenceStore
                    obj.saveCourseData(lang, cid, jsonCourse)
                    val progressStore = CourseConfig.getCourseInfoById(cid).dataSource
                    // Progress is reset and the course's lesson data deleted only after the new
                    // structure has been saved.
                    progressStore.reset()
                    progressStore.deleteLesson(MainApplication.getContext(), cid)
                } catch (e: Exception) {
                    exceptionCb?.invoke()
                    return@excute
                }

                // Update times are recorded only after the course record is saved.
                CourseStructDbHelper(MainApplication.getContext()).updateUpdateTime(lang, cid)

                val appPreferences: AppPreferences = AppPreferences.getInstanceWithContext(MainApplication.getContext())
                // The time is stored in seconds; for example, 5432100 ms becomes 5432 after
                // integer division.
                appPreferences.setCourseUpdateTime(cid, lang, System.currentTimeMillis()/1000)

                cb.invoke()
            }, {
                errorCb?.invoke()
            }, {
                exceptionCb?.invoke()
            }, null)
        }
    }
}
