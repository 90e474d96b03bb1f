/*
 * Tracks downloads for one lesson chapter: a single-lesson downloader handed in by the caller, and
 * a bunch downloader built at construction from the lesson's sub-entries. Downloads and the
 * completion check run on the Default dispatcher in viewModelScope. The check result reaches
 * observers through showDownloadButton. checkPackageUpdate only sets a flag on the given
 * downloader and starts nothing.
 */
package com.teltatro.hskreading.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.db.entity.ReadingArticle
import app.lesson.LessonInfo
import app.evvilix.DownloadTask2
import com.teltatro.data.business.repo.ReadingRepository
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.reading.utils.BunchReadingLessonDownloader
import com.teltatro.reading.utils.ReadingLessonDownloader
import com.teltatro.utils.CourseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChapterDownloadViewModel(val info: LessonInfo) : ViewModel() {
    var downloader: ReadingLessonDownloader? = null;
    var buncatchDownloader: BunchReadingLessonDownloader? = null

    /**
     * Read once at construction, so checkPackageUpdate uses this course and key even if they
     * change later.
     */
    val cid = CourseUtils.getCurrentCourseId()
    val lang = HskReadingUtils.getDBKey()

    val showDownloadButton = MutableLiveData<Boolean>()


    /**
     * The bunch downloader exists only when info.subs is non-null; otherwise checkResIntegrity and
     * startDownloadAll do nothing.
     */
    init {
        if (info.subs != null) {
            val list = info.subs!!.map { it.castIntoReadingBaseInfoEntity() }
            buncatchDownloader = BunchReadingLessonDownloader(list)
        }
    }

    /**
     * Cancels only the downloader most recently attached, started or checked; a bunch download is
     * not cancelled here.
     */
    fun cancelDownload() {
        downloader?.cancel()
    }

    fun attachDownloader(downloader: ReadingLessonDownloader) {
        this.downloader = downloader
    }

    fun checkResIntegrity(check : Boolean) {
         viewModelScope.launch(Dispatchers.Default) {
             this@ChapterDownloadViewModel.buncatchDownloader?.let{
                 // postValue is used because this coroutine runs off the main thread.
                 this@ChapterDownloadViewModel.showDownloadButton.postValue(it.isAllFinished(check))
             }
         }
    }

    fun startDownload(downloader: ReadingLessonDownloader, forceUpdate: Boolean, futureListener: DownloadTask2.DownloadListener) {
        this.downloader = downloader
        viewModelScope.launch(Dispatchers.Default) {
            downloader.startDownload(forceUpdate, false,futureListener)
        }
    }

    fun startDownloadAll(futureListener: DownloadTask2.DownloadListener) {
        viewModelScope.launch(Dispatchers.Default) {
            // The listener is assigned before startDownload so it is in place when the bunch
            // download begins.
            this@ChapterDownloadViewModel.buncatchDownloader?.downloadListener = futureListener
            this@ChapterDownloadViewModel.buncatchDownloader?.startDownload()
        }
    }

    fun checkPackageUpdate(downloader: ReadingLessonDownloader, info: ReadingArticle) {
        this.downloader = downloader

        val pv = info.pv

        // refresh the stored lesson package when its recorded version is older than the article's
        val integer = ReadingRepository().getLastUpdateTime(cid, lang, info.lid)
        // A missing stored time counts as 0: stored null with pv 3 gives 0 < 3, so an update is
        // flagged, while stored 3 with pv 3 gives false.
        downloader.updateLessonPackageWhenExist =  (integer ?: 0) < pv
    }

    class ChapterDownloadViewModelFactory (private val info: LessonInfo) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked, so this factory only works when ChapterDownloadViewModel is
            // the requested class.
            return ChapterDownloadViewModel(info) as T
        }
    }
}
