/*
 * Keeps at most one ResourceDownloader per view model and tracks whether a download is running.
 * Both the downloader and the flag are cleared when the downloader reports a finishing state.
 */
package com.teltatro.tt

import androidx.lifecycle.ViewModel
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.download.ResourceDownloader
import com.teltatro.utils.download.DownloadHelper

class TtDownloadViewModel : ViewModel() {

    var downloader: ResourceDownloader? = null
    private var downloading: Boolean = false

    // 状态 1 表示开始下载，2~5 时下载结束并释放下载器
    private fun handleDownloadState(
        cb: (Int) -> Unit,
        state: Int) {
        when (state) {
            1 -> {
                downloading = true
            }
            2,
            3,
            4,
            5 -> {
                downloading = false
                downloader = null
            }
        }
        // The caller's callback runs after the fields change, for every state, including ones not
        // listed above.
        cb.invoke(state)
    }

    fun startDownload(res: List<MediaSource>,
                      cb: (Int) -> Unit,
                      processCb: (Int, Int) -> Unit) {
        // Calls made while a downloader exists are ignored, so state and progress callbacks stay
        // with the first caller.
        if (downloader == null) {
            downloader = ResourceDownloader(
                res,
                {
                    handleDownloadState(cb, it)
                },
                processCb
            )
            downloader?.allowResumeFromBreakPoint = true
            downloader!!.startDownload()
        }
    }

    fun isDownloading() : Boolean {
        return downloading
    }

    fun setDownloading(downloading: Boolean) {
        this.downloading = downloading
    }

    /**
     * Cancels every download through DownloadHelper. The downloader field is kept, and only a
     * finishing state from that downloader clears it.
     */
    fun stopDownload() {
        downloading = false
        DownloadHelper.cancelAllDownloads()
    }

}
