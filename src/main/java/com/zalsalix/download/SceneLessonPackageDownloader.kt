/*
 * Downloads a scene lesson package from the CDN API and ties it to the course's progress store.
 * The block passed to the base class requests the package by course, language, lesson, package
 * version and the course's "s4" format version. The progress store is built by reflection from the
 * class named in the course config. After the file is saved, the package version is recorded
 * there.
 */
package com.zalsalix.download

import android.content.Context
import com.teltatro.MainApplication
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.bussiness.UserVersionUtils
import com.zalsalix.network.api.RetrofitFactory
import cynevio.ProgressRecorder
import java.io.File

class SceneLessonPackageDownloader constructor(
    private val lang: String,
    override val courseId: String,
    override val lessonId: String,
    private val version: Int
) : LessonPackageDownloader<Any>(
    block = {
        RetrofitFactory.cdnApi.downloadPackage(
            cid = courseId,
            lang = lang,
            lid = lessonId,
            pv = version,
            fv = CourseUtils.getFormatVersion(courseId, "s4"),
            salt = null,
        )
    }
) {
    private lateinit var lessonPackageRepository: ProgressRecorder

    init {
        // The named class must have a constructor taking a Context. Any failure to load, construct
        // or cast it becomes an IllegalStateException naming the course.
        try {
            val universalRepo = Class.forName(
                CourseConfig.getCourseInfoById(courseId).progressClassName
            ).getConstructor(
                Context::class.java
            ).newInstance(MainApplication.getContext())
            lessonPackageRepository = universalRepo as ProgressRecorder
        } catch (e: Exception) {
            throw IllegalStateException("Cannot create progress repository for course $courseId", e)
        }
    }

    // This must stay below the init block: it reads lessonPackageRepository, which would still be
    // unset if it ran first.
    val lessonUnit = lessonPackageRepository.getStats(
        courseId, lang, lessonId
    )

    override val formatVersion: Int
        get() = UserVersionUtils.getCoreLevel(courseId)

    override val packageVersion: Int
        get() = version

    override val useableLocalPath: String
        get() {
        // This is computed on each read, and the lesson root directory is created first if it is
        // missing.
        val lessonRootDir = lessonUnit.getLessonRootDir(MainApplication.getContext(), courseId)
        val lessonRootFile = File(lessonRootDir)
        if (!lessonRootFile.exists() || !lessonRootFile.isDirectory) {
            lessonRootFile.mkdirs()
        }
        val useableLocalPath = lessonUnit.getNewLessonFilePath(MainApplication.getContext(), courseId)
        return useableLocalPath
    }

    override fun updateInfoAfterFileSaved() {
        // Stores the package version for this course, language and lesson in the progress store.
        lessonPackageRepository.recordAnswer(
            courseId,
            lang,
            lessonId,
            version
        )
    }


}
