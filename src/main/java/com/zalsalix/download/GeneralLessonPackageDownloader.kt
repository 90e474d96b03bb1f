/*
 * Downloads one lesson package of a course from the CDN. At construction it builds the course's
 * progress recorder by reflection and reads the lesson's directory record from it. That record
 * yields the folder and file path the base class writes to. After a successful save, the package
 * version is recorded back through the same recorder.
 */
package com.zalsalix.download

import android.content.Context
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.LessonDirectory
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.zalsalix.network.api.RetrofitFactory
import cynevio.ProgressRecorder
import java.io.File

class GeneralLessonPackageDownloader(private val lang: String, override val courseId: String, override val lessonId: String, private val version: Int, val fvType: String) :
    LessonPackageDownloader<Any>(
        block = {
            RetrofitFactory.cdnApi.downloadPackage(
                courseId, lang, lessonId, version, CourseUtils.getFormatVersion(courseId, fvType), null
            )
        }) {

    override val packageVersion: Int get() = version

    override val formatVersion: Int get() = CourseUtils.getFormatVersion(courseId, fvType)

    private lateinit var lessonPackageRepository: ProgressRecorder
    val lessonUnit: LessonDirectory
    init {
        try {
            // The recorder class name comes from the course config, and the class needs a public
            // constructor taking a single Context; any reflection or cast error becomes the
            // exception below.
            lessonPackageRepository =  Class.forName(CourseConfig.getCourseInfoById(courseId).progressClassName).getConstructor(Context::class.java).newInstance(MainApplication.getContext()) as ProgressRecorder
        }catch (e: Exception){
            // on failure the original cause is passed on with the course id
            throw IllegalStateException("Cannot create progress recorder for course $courseId", e)
        }
        // Read once here, so the path built later follows the lesson stats as they stood at
        // construction.
        lessonUnit = lessonPackageRepository.getStats(courseId, lang, lessonId)
    }

    override val useableLocalPath: String
        get() {
            var parentDir = File(lessonUnit.getLessonRootDir(MainApplication.getContext(), courseId))
            // Creates the lesson root folder before the path is handed out, so the base class's
            // write has a parent folder; the result of mkdirs is not checked.
            if ( !parentDir.exists() || !parentDir.isDirectory ) {
                parentDir.mkdirs()
            }
            return lessonUnit.getNewLessonFilePath(MainApplication.getContext(), courseId)
        }

    override fun updateInfoAfterFileSaved() {
        // Runs only after the file was written, storing this downloader's version for the lesson.
        lessonPackageRepository.recordAnswer(courseId, lang, lessonId, version)
    }
}
