/*
 * Downloads a lesson's reading data and reports the outcome to ReadingActivity. The LessonInfo is
 * converted into the downloader's entity. Each terminal callback switches to the main dispatcher
 * on the activity's scope, hides the progress mask and calls applyLesson, with either a cached
 * model or null.
 */
package com.teltatro.reading

import app.lesson.LessonInfo
import app.evvilix.DownloadTask2
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.reading.utils.ReadingLessonDownloader
import com.zalsalix.ext.gone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadBaseInfoCoroutine(
    private val info: LessonInfo,
    private val activity: ReadingActivity
) {
    fun run() {
        val downloader = ReadingLessonDownloader(
            info.castIntoReadingBaseInfoEntity()
        )
        downloader.type = 1
        downloader.startDownload(false, false, object : DownloadTask2.DownloadListener {
            // Start and progress events are ignored, so the progress mask stays visible until a
            // terminal callback fires.
            override fun futureStart() = Unit

            override fun futureInPorgress(downloaded: Long, total: Long) = Unit

            override fun futureCancel() {
                // Cancel is handled like an error: the mask is hidden and applyLesson receives
                // null, so the activity sees both outcomes as a missing lesson.
                activity.scope.launch(Dispatchers.Main) {
                    activity.binding.progressMask.gone()
                    activity.applyLesson(null)
                }
            }

            // The lesson is reloaded from EvviLix by courseId and language, and the returned
            // path is not used.
            override fun futureComplete(path: String?) {
                activity.scope.launch(Dispatchers.Main) {
                    activity.binding.progressMask.gone()
                    val model = EvviLix
                        .getCachedReadingLesson(activity.courseId, activity.language)
                    activity.applyLesson(model)
                }
            }

            override fun futureError(errorCode: Int, errorMessage: String?) {
                activity.scope.launch(Dispatchers.Main) {
                    activity.binding.progressMask.gone()
                    activity.applyLesson(null)
                }
            }
        })
    }
}
