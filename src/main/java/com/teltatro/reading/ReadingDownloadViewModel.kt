/*
 * Ties download handling for one reading article to a ViewModel's lifetime. The cache check and
 * the download both run on the IO dispatcher in viewModelScope, so they are cancelled when the
 * ViewModel is cleared. The cache result is posted to showDownloadButton. refreshUpdateFlag
 * compares the stored last update time with the article's pv and sets the downloader's update
 * flag. The nested factory exists because the constructor needs the article.
 */
package com.teltatro.reading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.db.entity.ReadingArticle
import app.evvilix.DownloadTask2
import com.teltatro.data.business.repo.ReadingRepository
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.reading.utils.ReadingLessonDownloader
import com.teltatro.utils.CourseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadingDownloadViewModel(
    val info: ReadingArticle
) : ViewModel()  {
    /**
     * The course id and database key are read once at construction, so later changes are not
     * picked up by this instance.
     */
    val cid = CourseUtils.getCurrentCourseId()
    val lang = HskReadingUtils.getDBKey()

    val downloader = ReadingLessonDownloader(info)
    val showDownloadButton = MutableLiveData<Boolean>()

    fun cancelDownload() {
        downloader.cancel()
    }

    /**
     * 通过内置的downloader的hasCachedPackage方法检查资源，结果发送到 showDownloadButton
     */
    fun checkResourceIntergrity() {
        // The check runs off the main thread, so the result goes out through postValue. On an
        // exception it is only logged, and showDownloadButton keeps its previous value.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // 检查阅读包是否已缓存，结果发送到 LiveData
                val hasCachedPackage = downloader.hasCachedPackage()
                showDownloadButton.postValue(hasCachedPackage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 开始下载
     */
    fun startDownload(
        cacheLessonPackage: Boolean,
        updateLessonPackageWhenExist: Boolean,
        futureListener: DownloadTask2.DownloadListener,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            downloader.startDownload(
                cacheLessonPackage,
                updateLessonPackageWhenExist,
                futureListener
            )
        }
    }

    /**
     * 比较本地记录的值与 info.pv，刷新下载器的更新标记
     */
    fun refreshUpdateFlag() {
        val e =info.pv

        // Runs on the caller's thread. A missing record counts as 0, so pv 5 with no record sets
        // the flag to true, while a stored 5 with pv 5 sets it to false.
        val pxx = ReadingRepository().getLastUpdateTime(
            cid,lang,
            info.lid
        ) ?: 0
        downloader.updateLessonPackageWhenExist = pxx < e
    }

    class ReadingDownloadViewModelFactory(private val info: ReadingArticle) : ViewModelProvider.Factory {
        /**
         * The cast ignores modelClass, so this factory returns a ReadingDownloadViewModel for
         * whatever class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ReadingDownloadViewModel(info) as T
        }
    }
}
