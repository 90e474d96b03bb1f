/*
 * Runs one ReadingLessonDownloader per given ReadingArticle as a single batch and folds their
 * separate callbacks into one DownloadListener. startDownload checks the network, then starts
 * either every downloader (lifetime members) or only those whose lesson has free == 1. Every
 * subtask's complete, error or cancel callback goes through handleSubtaskResult, which counts
 * finishes and reports progress. When the count reaches totalSize, the listener gets
 * futureComplete, or futureError carrying the last recorded error code. While downloadListener is
 * null, these results are simply dropped.
 */
package com.teltatro.reading.utils

import app.db.entity.ReadingArticle
import app.evvilix.DownloadTask2.DownloadListener
import com.teltatro.MainApplication
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.http.task.HttpRequest
import java.util.concurrent.atomic.AtomicInteger

class BunchReadingLessonDownloader(lessons: List<ReadingArticle>) {
    val cid: String = CourseUtils.getCurrentCourseId()
    /**
     * Its value is 1 when init runs, so every downloader is created with type 1; changing it later
     * does not reach downloaders that already exist.
     */
    var type = 1
    val downloaders = mutableListOf<ReadingLessonDownloader>()
    var downloadListener: DownloadListener? = null
    /**
     * Holds the last error code reported by any subtask; null means none failed. It is cleared at
     * the start of each startDownload.
     */
    var hasError: Int? = null
    /**
     * Reset in startDownload to the number of filtered tasks, so the initial lessons.size only
     * applies before the first run.
     */
    var totalSize = AtomicInteger(lessons.size)
    var finishSize = AtomicInteger(0)

    init {
        lessons.forEach {

            val downloader = ReadingLessonDownloader(it, updateLessonPackageWhenExist = true, cacheLessonPackage = false)
            downloader.type = type
            downloaders.add(
                downloader
            )
        }
    }

    fun cancelAll() {
        try {
            downloaders.forEach {
                it.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The listener gets futureCancel even when cancelling a downloader threw.
        downloadListener?.futureCancel()
    }

    /**
     * With checkAll false, only lessons with free == 1 are checked. An empty selection yields
     * true, because all() on an empty list is true.
     */
    fun isAllFinished(checkAll: Boolean): Boolean {
        val check = if (checkAll) {
            downloaders
        } else {
            // only the free lessons are checked
            downloaders.filter {
                it.readingBaseInfoEntity.free == 1
            }
        }
        return check.all {
            it.hasCachedPackage()
        }
    }

    fun startDownload() {
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            // Code 101 is reported and no subtask is started.
            downloadListener?.futureError(101, "")
            return
        }
        hasError = null
        // Fresh counters for each run, so finishes left over from an earlier run are not counted.
        finishSize = AtomicInteger(0)

        //现在的逻辑是，有权限的都要管，所以只要判断是否有权限就行了
        val tasks =
            if (AuthHelper.isLifetimeMember(MainApplication.getContext())/*设置的会员信息正确的情况下*/) {
                downloaders
            } else {
                downloaders.filter {
                    // 只下载免费的
                    it.readingBaseInfoEntity.free == 1
                }
            }
        if (tasks.isNotEmpty()){
            totalSize = AtomicInteger(tasks.size)
            tasks.forEach {
                it.startDownload(true, false, object : DownloadListener {
                    override fun futureStart() {

                    }

                    override fun futureInPorgress(downloaded: Long, total: Long) {

                    }

                    override fun futureComplete(message: String) {
                        handleSubtaskResult(null)
                    }

                    override fun futureError(code: Int, message: String) {
                        handleSubtaskResult(code)
                    }

                    override fun futureCancel() {
                        // A cancelled subtask counts as finished with code 100, so the batch ends
                        // in futureError unless a later error code overwrites it.
                        handleSubtaskResult(100)

                    }

                })
            }
        }else{
            // No eligible lessons means the batch reports completion at once.
            downloadListener?.futureComplete("")
        }

    }

    private fun handleSubtaskResult(code: Int?) {
        if (code != null) {
            hasError = code
        }
        // The atomic increment counts each callback exactly once, even if callbacks arrive
        // concurrently. Only the call that reaches totalSize fires the final result. Example:
        // three tasks where the second reports error 7 and the third then completes; done goes 1,
        // 2, 3, and the third call sends futureError(7).
        val done = finishSize.incrementAndGet()
        downloadListener?.futureInPorgress(done.toLong(), totalSize.get().toLong())
        if (done == totalSize.get()) {
            val e = hasError
            if (e == null) {
                downloadListener?.futureComplete("")
            } else {
                downloadListener?.futureError(e, "")
            }
        }
    }
}
