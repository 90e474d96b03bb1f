/*
 * Runs two independent background pre-downloads for the current course, one keyed by an id and one
 * by a stage id. Each start call first cancels and drops its own kind of downloader, then builds
 * and starts a new one on an IO coroutine in viewModelScope. cancelDownloads stops both kinds.
 */
package com.teltatro.lesson.activitys

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltatro.download.SilentPreDownloader
import com.teltatro.download.SlientPreDownloader
import com.teltatro.utils.CourseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SlientDownloadViewModel : ViewModel() {

    private var downloader: SlientPreDownloader? = null
    private var hc3Downloader: SilentPreDownloader? = null

    fun startDownload(id: String?) {
        try {
            downloader?.cancelDownload()
            downloader = null
            // A null id only cancels the previous download and starts nothing new.
            id?.let {
                viewModelScope.launch(Dispatchers.IO) {
                    downloader = SlientPreDownloader(CourseUtils.getCurrentCourseId(), id)
                    downloader?.startSlientDownload()
                }
            }
        } catch (e: Exception) {
           downloader = null
        }

    }

    fun startHc3(lifecycleOwner: LifecycleOwner,stageId: String) {
        try {
            hc3Downloader?.cancelAll()
            hc3Downloader = null
            viewModelScope.launch(Dispatchers.IO) {
                hc3Downloader = SilentPreDownloader(CourseUtils.getCurrentCourseId(), stageId)
                // The coroutine's own scope is handed to the downloader along with the lifecycle
                // owner.
                hc3Downloader?.startPreDownload(lifecycleOwner,this)
            }
        } catch (e: Exception) {
            hc3Downloader = null
        }
    }

    /**
     * The references are kept after cancelling, so a later start call cancels them again before
     * replacing them.
     */
    fun cancelDownloads() {
        downloader?.cancelDownload()
        hc3Downloader?.cancelAll()
    }

}
