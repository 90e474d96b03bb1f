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
    downloadUrl = {
        RetrofitFactory.cdnApi.downloadPackage(
            courseId = courseId,
            lang = lang,
            lesson = lessonId,
            version = version,
            formatVersion =  CourseUtils.getFormatVersion(courseId, "s4"),
            null,
        )
    }
) {
    private lateinit var lessonPackageRepository: ProgressRecorder

    // Loads the repository class named by the course's UNIVERSAL entry and builds it with the
    // application Context. This block must stay above lessonUnit, which reads
    // lessonPackageRepository during construction.
    init {
        try {
            val universalRepo = Class.forName(
                CourseConfig.getCourseInfoById(courseId).UNIVERSAL
            ).getConstructor(
                Context::class.java
            ).newInstance(MainApplication.getContext())
            lessonPackageRepository = universalRepo as ProgressRecorder
        } catch (e: Exception) {
        }
    }

    val lessonUnit = lessonPackageRepository.getStats(
        courseId, lang, lessonId
    )

    override fun getFormatVersion(): Int {
        return UserVersionUtils.getCoreLevel(courseId)
    }

    override fun getPackageVersion(): Int = version

    // Creates the lesson root directory if it is missing, so the returned file path has a parent
    // to save into.
    override fun getUseableLocalPath(): String {
        val lessonRootDir = lessonUnit.getLessonRootDir(MainApplication.getContext(), courseId)
        val lessonRootFile = File(lessonRootDir)
        if (!lessonRootFile.exists() || !lessonRootFile.isDirectory) {
            lessonRootFile.mkdirs()
        }
        val useableLocalPath = lessonUnit.getNewLessonFilePath(MainApplication.getContext(), courseId)
        return useableLocalPath
    }

    // Records this version only after the package file has been saved.
    override fun updateInfoAfterFileSaved() {
        lessonPackageRepository.recordAnswer(
            courseId,
            lang,
            lessonId,
            version
        )
    }


}
