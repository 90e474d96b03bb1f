/*
 * Runs resource downloads through ResourceDownloader and DorsaRaDownloader. downloadWithPriority
 * clears DorsaRaDownloader and downloads the priority list first. It reports that batch's result
 * to the optional DownloadListener and only then starts the remaining list; with no priority
 * items, the remaining list starts at once. observeDownload attaches an Observer to a single
 * source in one of three ways: it observes a request DorsaRaDownloader already holds, reports a
 * finished state for a file already on disk, or creates and starts a new request.
 */
package com.teltatro.walkman

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.zalsalix.download.DownloadInfo
import com.zalsalix.download.ResourceDownloader
import com.zalsalix.download.DorsaRaDownloader
import com.zalsalix.ext.log
import com.zalsalix.utils.FileUtils
import com.dorsara.cn.bean.proguard.TasksDownloadInfo
import app.evvilix.DownloadTask2.DownloadListener

class WalkManDownloadHelper {

    /**
     * Progress for the non-priority batch arrives here and is ignored.
     */
    private fun onTaskInfo(taskInfo: TasksDownloadInfo) {
    }

    private fun startDownload(list: List<MediaSource>, owner: LifecycleOwner) {
        // toList copies the caller's list, so later changes to that list do not reach this batch.
        val download = ResourceDownloader(list.toList())
        download.start(owner)  {
            onTaskInfo(it)
        }
    }


    /**
     * Only states 2 and 3 are handled; other states are ignored. With a listener, state 2 counts
     * as success only if every item succeeded (total 5, succ 5, fail 0 → complete; succ 4, fail 1
     * → error). Without a listener, finished means succ + fail reaches total. After state 2 the
     * remaining list always starts. State 3 reports completion but does not start the remaining
     * list.
     */
    private fun onPriorityDownloaded(listener: DownloadListener?, s: String, list: List<MediaSource>, owner: LifecycleOwner, taskInfo: TasksDownloadInfo) {
        if (taskInfo.state == 2) {
            val succ = taskInfo.sucessCount.get()
            val fail = taskInfo.failedCount.get()
            val total = taskInfo.total.get()
            val downloadSucc = if (listener != null) {
                succ == total && fail == 0
            } else {
                succ + fail == total
            }
            log("done called fail:$fail  total:$total  downloadSucc:$downloadSucc")
            if (downloadSucc) {
                listener?.futureComplete(s)
            } else {
                listener?.futureError(0, s)
            }
            startDownload(list, owner)
        } else if (taskInfo.state == 3) {
            listener?.futureComplete(s)
        }
    }

    fun observeDownload(
        lifecycleOwner: LifecycleOwner,
        mediaSource: MediaSource,
        observer: Observer<DownloadInfo>
    ) {
        val downloader = DorsaRaDownloader
        val containScope = downloader.cotainScope(mediaSource.url, mediaSource.path)
        // When cotainScope reports this url/path pair, the request is only observed and not
        // started again.
        if (containScope) {
            downloader.request(mediaSource.url, mediaSource.path)?.observer(lifecycleOwner, observer)
        } else {
            if (FileUtils.isExist(mediaSource.path)) {
                // The file is already on disk, so the observer gets a single DownloadInfo with
                // zero sizes and state 5, and no request is made.
                observer.onChanged(DownloadInfo(mediaSource.url, mediaSource.path, 0L, 0L, 5))
            } else {
                val download = downloader.request(mediaSource.url, mediaSource.path)
                download?.observer(lifecycleOwner, observer)
                download?.start()
            }

        }
    }

    /**
     * 优先下载
     */
    fun downloadWithPriority(
        sessionid: String,
        lifecycleOwner: LifecycleOwner,
        prorityRes: List<MediaSource>,
        res: List<MediaSource>,
        listener: DownloadListener?
    ) {

        if (prorityRes.isNotEmpty()) {
            listener?.futureStart()

            // 优先下载的都优先下载完毕
            DorsaRaDownloader.removeAll()
            val download = ResourceDownloader(prorityRes.toList())
            download.start(lifecycleOwner) {
                onPriorityDownloaded(listener, sessionid, res, lifecycleOwner, it)
            }
        } else {
            startDownload(res, lifecycleOwner)
        }
    }
}
