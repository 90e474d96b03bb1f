/*
 * Picks up to six lessons of one topic to fetch in the background, then starts their downloads
 * without reporting any outcome. During construction it loads the course's progress manager by
 * reflection from its configured class name, reads the topic's lessons, and keeps those of a
 * supported type whose entry permission check passes. Each kept lesson becomes a LessonParams
 * built from the manager's stats, and only those that still need downloading are kept.
 * startSlientDownload runs one coroutine per task on the IO dispatcher, and its listener ignores
 * every event. cancelDownload cancels every DownloadHelper download, not just the ones started
 * here.
 */
package com.teltatro.download

import android.content.Context
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.Lesson
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.download.DownloadHelper
import cynevio.ProgressRecorder as ILessonPackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.evvilix.DownloadTask2
import com.teltatro.lesson.utils.LessonDownloader

class SlientPreDownloader(val courseId: String, val topicId: String) {

    companion object {
        // Lesson types that are pre-downloaded
        val SUPPORT_LESSON_TYPE = listOf(0, 4, 6, 2, 5)
        // Lesson types whose downloads may resume from a break point
        val RESUME_BREAKPOINT_LESSON_TYPE = listOf(4, 6, 2, 5)
    }

    private var lessonPackageManager: ILessonPackageManager? = null
    private var downloadTasks: List<LessonDownloader.LessonParams> = listOf()
    private var allowResume = false
    init {
        // If lookup or construction fails, the exception is only printed and lessonPackageManager
        // stays null, so createDownloadTask returns null for every lesson and no tasks are kept.
        try {
            allowResume = AuthHelper.isPaidMember(MainApplication.getContext())
            val lessonManagerClass = Class.forName(CourseConfig.getCourseInfoById(courseId).progressClassName)
            lessonPackageManager = lessonManagerClass.getConstructor(Context::class.java).newInstance(MainApplication.getContext()) as ILessonPackageManager
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val tasks = mutableListOf<Lesson>()
        val progressStore = CourseConfig.getCourseInfoById(courseId).dataSource
        // The result is used as the topic's position, and a negative value leaves the task list
        // empty.
        val topicIndex = progressStore.countItems(MainApplication.getContext(), courseId, topicId)
        if (topicIndex < 0) {
            downloadTasks = listOf()
        } else {
            // A null topic leaves tasks empty, so downloadTasks becomes an empty list.
            progressStore.getLessonAt(MainApplication.getContext(), courseId, topicIndex)?.let { topic ->
                topic.lessons.filter { SUPPORT_LESSON_TYPE.contains(it.type)}
                        .filter { it.checkEnterPermission() }.let {
                            tasks.addAll(it)
                        }

            }
            val lessonParams = tasks.mapNotNull { createDownloadTask(it) }
            // The list keeps topic order, so if nine lessons still need downloading, only the
            // first six are kept.
            downloadTasks = lessonParams.filter { it.needsDownload() }.take(6)
        }
    }

    private fun createDownloadTask(lesson: Lesson): LessonDownloader.LessonParams? {
        // Returns null when no manager was loaded or when the manager has no stats for this
        // lesson.
        lessonPackageManager?.let { manager ->
            val lessonDetail = manager.getStats(courseId, LanguageUtils.getAppCurrentLanguage(), lesson.id)
            lessonDetail?.let {
                return LessonDownloader.LessonParams(courseId, LanguageUtils.getAppCurrentLanguage(), it).apply {
                    // Type 0 is in the supported list but not in the resume list, so its downloads
                    // never resume from a break point.
                    allowResumeFromBreakPoint = RESUME_BREAKPOINT_LESSON_TYPE.contains(lesson.type)
                }
            }
        }
        return null
    }

    fun cancelDownload() {
        try {
            DownloadHelper.cancelAllDownloads()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    suspend fun startSlientDownload() {
        // withContext does not return until every coroutine launched inside it has finished, so
        // the caller stays suspended until each download call returns.
        withContext(Dispatchers.IO) {
            downloadTasks.forEach {
                launch {
                    // The progress class name is looked up again from the course config for each
                    // task.
                    LessonDownloader(it, CourseConfig.getCourseInfoById(courseId).progressClassName)
                            .download(object : DownloadTask2.DownloadListener {
                        override fun futureStart() {
                        }

                        override fun futureCancel() {

                        }

                        override fun futureError(errCode: Int, errMessage: String?) {
                        }

                        override fun futureInPorgress(received: Long, total: Long) {
                        }

                        override fun futureComplete(path: String?) {
                        }
                    })
                }
            }
        }
    }
}
