/*
 * Reads and updates per-lesson package versions stored through LessonPackageDao for a course and
 * language. Both overrides first run loadDbManager so the course's PreferenceStore can refresh its
 * data, then fetch the lesson's row. getStats turns that row into a LessonDirectory, and
 * recordAnswer writes it back with a new version.
 */
package com.teltatro.data

import android.content.Context
import app.db.entity.LessonPackage
import com.teltatro.data.bean.unproguard.common.LessonDirectory
import com.teltatro.data.business.CourseDB
import com.teltatro.data.business.dao.LessonPackageDao
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import cynevio.PreferenceStore
import cynevio.ProgressRecorder

class LessonProgressManager(val context: Context) : ProgressRecorder {
    private val progressDao: LessonPackageDao
    /**
     * Holds (course, lang) pairs, in that order, already refreshed by this instance.
     */
    private val loadedCourses = mutableSetOf<Pair<String, String>>()

    init {
        progressDao = CourseDB.getInstance().ttDao()
    }

    /**
     * Same reflective setup as HskKpMappingManager: the course and language are marked loaded only
     * once hasRecord is false, and failures are retried on the next call.
     */
    private fun loadDbManager(courseLang: String, course: String) {
        if ((course to courseLang) !in loadedCourses) {
            try {
                val cc = Class.forName(CourseConfig.getCourseInfoById(course).businessClassName)
                val constructor = cc.getConstructor(Context::class.java)
                val mPreferenceStore = constructor.newInstance(context)
                if (!(mPreferenceStore as PreferenceStore).hasCourseData(courseLang,course)) {
                    mPreferenceStore.refreshCourseData(courseLang,course)
                    loadedCourses += course to courseLang
                }
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getStats(courseId: String, lang: String, lessonId: String): LessonDirectory {
        loadDbManager(lang, courseId)
        val resources = progressDao.getByKey(lang, courseId, lessonId)
        val r = LessonDirectory()
        r.lessonId = lessonId
        // The lesson id fills both lessonId and pid, and the stage code is derived from it.
        r.pid = lessonId
        r.lessonType = CourseUtils.getStageCode(lessonId)
        // With no stored row, oldVersion becomes -1 and version 0.
        r.oldVersion = resources?.localv ?: -1
        r.version = resources?.pv ?: 0
        return r
    }

    override fun recordAnswer(courseId: String, lang: String, lessonId: String, version: Int) {
        loadDbManager(lang, courseId)
        val resources = progressDao.getByKey(lang, courseId, lessonId)
        // Only an existing row is rewritten, so a lesson with no stored package records nothing.
        // The new row keeps the stored pv, takes its stage type from lessonId, and is passed to
        // insertReplace with the given version.
        if (resources != null) {
            val r = LessonPackage(lang, courseId, lessonId, CourseUtils.getLessonStageType(lessonId), resources.pv, version)
            progressDao.insertReplace(r)
        }
    }
}
