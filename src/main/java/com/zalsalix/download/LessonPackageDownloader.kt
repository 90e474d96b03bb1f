/*
 * Serves as the base for lesson package downloads. A subclass supplies the request block, the
 * target path and a hook that runs after saving. startDownload skips work if the file exists or no
 * network is available. Otherwise it runs the request, writes the body as text and reports integer
 * states through the callback. A cancel flag, set from any thread, turns the final report into 6.
 */
package com.zalsalix.download

import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.BaseResponse
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.network.api.dataConvert
import com.zalsalix.utils.FileUtils
import java.util.concurrent.CancellationException

abstract class LessonPackageDownloader<T>(val block: suspend () -> BaseResponse<T>) {
    /**
     * Volatile so that a flag set by cancel on another thread is seen by the running download.
     */
    @Volatile
    var cancel = false

    abstract val useableLocalPath: String
    abstract fun updateInfoAfterFileSaved()
    abstract val courseId: String
    abstract val lessonId: String
    abstract val packageVersion: Int
    abstract val formatVersion: Int

    @Synchronized
    fun cancel() {
        cancel = true
    }

    suspend fun startDownload(stateCb: ((state: Int) -> Unit)?) {
        // The getter is read once, so the same path is checked, written and deleted.
        val localPath = useableLocalPath
        // An existing file reports 5, the same state as a finished save.
        if (FileUtils.isExist(localPath)) {
            stateCb?.invoke(5)
            return
        }
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            stateCb?.invoke(7)
            return
        }
        stateCb?.invoke(2)
        try {
            // When cancel is set on success, nothing is written.
            block().dataConvert(onSuccess = {
                if (cancel) stateCb?.invoke(6)
                else if (FileUtils.write(it as String, localPath, true)) {
                    FileUtils.deleteFilesInDir(localPath, listOf(localPath))
                    updateInfoAfterFileSaved()
                    callbackCancelOrResult(stateCb, 5)
                } else {
                    // Removes whatever a failed write left behind before reporting 4.
                    FileUtils.deleteFile(localPath)
                    callbackCancelOrResult(stateCb, 4)
                }
            }, onFailed = { callbackCancelOrResult(stateCb, 4) })
        } catch (e: Exception) {
            e.printStackTrace()
            // Coroutine cancellation throws this exception type on the JVM, so a cancelled
            // coroutine reports 6 rather than 4.
            if (e is CancellationException)  stateCb?.invoke(6)
            else stateCb?.invoke(4)
        }
    }

    /**
     * A cancel request always overrides the actual result.
     */
    private fun callbackCancelOrResult(stateCb: ((Int) -> Unit)?, result: Int) {
        if (cancel) stateCb?.invoke(6)
        else stateCb?.invoke(result)
    }
}
