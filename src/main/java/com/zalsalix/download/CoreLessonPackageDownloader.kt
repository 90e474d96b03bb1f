/*
 * Downloads a core lesson package for one course, language, lesson and version. The base class
 * gets a block that asks the CDN API for the package along with the user's core level for the
 * course. A repository built by reflection from the course config supplies the lesson's stats for
 * local paths and gets the version from updateInfoAfterFileSaved.
 */
package com.zalsalix.download

import android.content.Context

import com.teltatro.MainApplication
import cynevio.ProgressRecorder as ILessonPackageManager
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.bussiness.UserVersionUtils

import com.zalsalix.network.api.RetrofitFactory

import java.io.File

class CoreLessonPackageDownloader(
        private val lang: String,
        override val courseId: String,
        override val lessonId: String,
        private val version: Int
)
    : LessonPackageDownloader<Any>(
        block = {
            // The core level of the course is passed along with the package request
            RetrofitFactory.cdnApi.downloadPackage(courseId, lang, lessonId, version, UserVersionUtils.getCoreLevel(courseId), null)
        }
) {

    private lateinit var lessonPackageRepository: ILessonPackageManager

    // This block must stay above lessonUnit, because Kotlin runs initializers in order and reading
    // the lateinit repository earlier throws UninitializedPropertyAccessException.
    init {
        try {
            // The named class needs a public Context constructor; any failure, including the cast,
            // becomes IllegalStateException.
            val clazz = Class.forName(CourseConfig.getCourseInfoById(courseId).progressClassName)
            val constructor = clazz.getConstructor(Context::class.java)
            val repository = constructor.newInstance(MainApplication.getContext())
            lessonPackageRepository = repository as ILessonPackageManager
        } catch (e: Exception) {
            throw IllegalStateException("Cannot create lesson package repository for $courseId", e)
        }
    }

    // Bean of the lesson package file
    val lessonUnit = lessonPackageRepository.getStats(courseId, lang, lessonId)

    override val formatVersion: Int
        get() = CourseUtils.getFormatVersion(courseId, "CORE")

    override val packageVersion: Int
        get() = version

    override val useableLocalPath: String
        get() {
            val path = lessonUnit.getLessonRootDir(MainApplication.getContext(), courseId)
            val file = File(path)
            // Creates the lesson root directory when it is missing, before the file path is
            // returned.
            if (!file.exists() || !file.isDirectory) {
                file.mkdirs()
            }
            return lessonUnit.getNewLessonFilePath(MainApplication.getContext(), courseId)
        }


    override fun updateInfoAfterFileSaved() {
        lessonPackageRepository.recordAnswer(courseId, lang, lessonId, version)
    }

}
