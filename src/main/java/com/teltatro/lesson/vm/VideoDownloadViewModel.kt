/*
 * Holds one video resource and starts its download, reporting through the caller's DownloadTask2
 * listener. The listener gets completion at once when the file is already on disk, and error 101
 * when there is no video or no task is returned.
 */
package com.teltatro.lesson.vm

import androidx.lifecycle.ViewModel
import app.evvilix.DownloadTask2
import com.teltatro.data.bean.unproguard.common.VideoResource
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.download.DownloadHelper

class VideoDownloadViewModel : ViewModel() {
    var video: VideoResource? = null

    /**
     * 下载视频
     * 
     * @param futureListener 下载监听器
     */
    fun downloadVideo(futureListener: DownloadTask2.DownloadListener) {
        if (video != null) {
            if (isVideoDownloaded(video)) {
                futureListener.futureComplete("")
            } else {
                val task = DownloadHelper.startDownload(
                    DownloadHelper.DefaultDownloadRequest().apply {
                        // The !! calls rely on video staying non-null between the check above and
                        // this block.
                        setLocation(video!!.url)
                        setDownLoadTarget(video!!.path)
                        setFutureListener(futureListener)
                    }
                )
                if (task == null) {
                    futureListener.futureError(101, "")
                }
            }
        } else {
            futureListener.futureError(101, "")
        }
    }

    /**
     * 检查视频是否已下载
     * 
     * @param video 视频资源
     * @return 如果视频已下载，返回true，否则返回false
     */
    fun isVideoDownloaded(video: VideoResource?): Boolean {
        // Presence is only a file-existence check on path. A null video or path is checked as the
        // literal path "null".
        return FileUtils2.fileExists(video?.path ?: "null")
    }
}
