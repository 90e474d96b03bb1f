/*
 * Tracks downloads for one story collection through two downloaders: a batch downloader built from
 * the collection's lessons at construction, and a single-lesson downloader that callers hand in.
 * checkResIntergrity posts the batch's finished state to showDownloadButton, and startDownloadAll
 * runs the batch. startDownload, attachDownloader and checkLessonPackageUpdate each replace the
 * single-lesson reference, so cancelDownload stops whichever of them set it last.
 */
package com.teltatro.hskreading.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.db.entity.ReadingArticle
import app.lesson.StoryCollectionInfo
import com.teltatro.data.business.repo.ReadingRepository
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.reading.utils.BunchReadingLessonDownloader
import com.teltatro.reading.utils.ReadingLessonDownloader
import com.teltatro.utils.CourseUtils
import app.evvilix.DownloadTask2.DownloadListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoryCollectionDownloadViewModel(val info: StoryCollectionInfo) : ViewModel() {
    val cid: String = CourseUtils.getCurrentCourseId()
    val lang: String = HskReadingUtils.getDBKey()
    var downloader: ReadingLessonDownloader? = null

    val showDownloadButton = MutableLiveData<Boolean>()

    var buncatchDownloader: BunchReadingLessonDownloader? = null

    init {
        // When the collection has no lesson list, the batch downloader stays null, and
        // checkResIntergrity and startDownloadAll then do nothing.
        info.lessons?.let { lessons ->
            val list = lessons.map { it.castIntoReadingBaseInfoEntity() }
            buncatchDownloader = BunchReadingLessonDownloader(list)
        }
    }

    fun cancelDownload() {
        // Cancels only the single-lesson downloader; a running batch from startDownloadAll is not
        // stopped here.
        downloader?.cancel()
    }

    fun attachDownloader(
        downloader: ReadingLessonDownloader,
    ) {
        this.downloader = downloader
    }

    class Factory(private val info: StoryCollectionInfo) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds this view model from the info given to the
            // factory.
            return StoryCollectionDownloadViewModel(info) as T
        }
    }

    fun checkResIntergrity(includeMp3: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            buncatchDownloader?.let {
                // Posts the result of isAllFinished as given; if there is no batch downloader,
                // nothing is posted.
                showDownloadButton.postValue(it.isAllFinished(includeMp3))
            }
        }
    }

    fun startDownload(
        downloader: ReadingLessonDownloader,
        forceUpdate: Boolean,
        futureListener: DownloadListener
    ) {
        this.downloader = downloader
        viewModelScope.launch(Dispatchers.Main) {
            downloader.startDownload(forceUpdate, false, futureListener)
        }
    }

    fun startDownloadAll( futureListener: DownloadListener ) {
        viewModelScope.launch(Dispatchers.Main) {
            // The listener is set before the start call so that the batch's events reach it.
            buncatchDownloader?.downloadListener = futureListener
            buncatchDownloader?.startDownload()
        }
    }

    fun checkLessonPackageUpdate(downloader: ReadingLessonDownloader, info: ReadingArticle) {
        this.downloader = downloader
        val pv = info.pv
        val integer = ReadingRepository().getLastUpdateTime(cid, lang, info.lid)
        // A missing stored time counts as 0, so with pv 3 the flag becomes true; a stored time of
        // 3 with pv 3 gives false, so only an older stored time marks the package for update.
        downloader.updateLessonPackageWhenExist = (integer ?: 0) < pv
    }
}
