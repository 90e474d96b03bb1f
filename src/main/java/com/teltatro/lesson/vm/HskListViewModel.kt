/*
 * Keeps at most one resource downloader for a list of media sources and runs it on the IO
 * dispatcher. Its status codes and detail progress are delivered to callbacks on the main
 * dispatcher. Status codes 2 to 5 clear the downloading flag and the downloader reference, and
 * cancelDownload clears the flag and cancels every download.
 */
package com.teltatro.lesson.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.download.ResourceDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HskListViewModel : ViewModel() {
    /**
     * Becomes true only inside the IO coroutine, so it can still be false just after startDownload
     * returns.
     */
    var downloading : Boolean = false
    var resourceDownload : ResourceDownloader? = null
    /**
     * Passed as the required per-item progress callback; it discards those counts.
     */
    private fun ignoreProgress(current : Int,total : Int) {
    }

    fun cancelDownload() {
        downloading = false
        resourceDownload?.cancelAll()
    }


    private fun launchDetailProgress(progressCb: ((Long, Long) -> Unit)?,pair: Pair<Long,Long>) {
        viewModelScope.launch(Dispatchers.Main) {
            progressCb?.invoke(pair.first, pair.second)
        }
    }

    private fun resetAndNotify(cb : (Int) -> Unit , key : Int) {
        // these status codes clear the current download state
        when(key) {
            2,
            3,
            4,
            5 -> {
                downloading = false
                resourceDownload = null
            }

        }
        viewModelScope.launch(Dispatchers.Main) {
            cb.invoke(key)
        }

    }
    @JvmOverloads
    fun startDownload(res : List<MediaSource>,cb : (Int) -> Unit , progressCb: ((Long, Long) -> Unit)? = null) {
        // Cancels any earlier downloader before replacing it; a replaced downloader's statuses
        // (its cancel reports STATE_FAILED) are dropped.
        resourceDownload?.cancelAll()
        // Declared lateinit so the status lambda can compare identity with the downloader being
        // built.
        lateinit var downloader : ResourceDownloader
        downloader = ResourceDownloader(res,{
            if (resourceDownload === downloader) resetAndNotify(cb,it)
        },::ignoreProgress).apply {
            allowResumeFromBreakPoint = true
            // Detail progress is sent to progressCb as a pair of longs on the main dispatcher.
            detailProgressCb = {
               launchDetailProgress(progressCb,it)
            }
        }
        resourceDownload = downloader
        viewModelScope.launch(Dispatchers.IO) {
            downloader.let {
                downloading = true
                it.startDownload()
            }
        }
    }
}
