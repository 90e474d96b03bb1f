/*
 * Tracks one download for the given words and, once it completes, fetches any pronunciation audio
 * that is not yet on disk before opening the review screen. The activity supplies the progress
 * bar, toasts and its backPressed flag. The bar is shown on start and hidden on cancel, on error,
 * and after the audio step ends. The review screen opens only if the activity's backPressed flag
 * is still false at that moment.
 */
package com.teltatro.charlesson.activity

import app.evvilix.DownloadTask2
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.download.ResourceDownloader2
import com.teltatro.utils.FileUtils2
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

/**
 * words supply the pron keys for the audio check; uids and lessonId are passed unchanged to
 * startReviewActivity.
 */
class DownloadCallback(val activity: StarWordActivity, val words: List<CharPracticeWord>, val uids: List<String>, val lessonId: String) : DownloadTask2.DownloadListener {

    override fun futureCancel() {
        activity.toast(R.string.resource_download_failure)
        activity.binding.transProgressBar.gone()
    }

    override fun futureComplete(pDownloadUrl: String?) {
        // A set keeps one entry per pron value, so three words sharing two distinct pron values
        // yield two path/url pairs.
        val resources = mutableSetOf<String>()
        words.forEach {
            resources.add(it.pron)
        }
        val pathUrls = resources.map {
            CharLessonModel.getPronResource(it)
        }

        val listToDownload = mutableListOf<PathUrlPair>()

        pathUrls.forEach {
            if (!FileUtils2.fileExists(it.path)) {
                listToDownload.add(it)
            }
        }
        // If every file already exists, the review screen opens at once with no second download.
        if (listToDownload.isEmpty()) {
            activity.binding.transProgressBar.gone()
            if (!activity.backPressed) {
                CharLessonManager.startReviewActivity(uids, lessonId)
            }
        } else {
            ResourceDownloader2(listToDownload, { state ->
                // States 2 to 5 all end the download the same way
                when (state) {
                    // Any other state leaves the progress bar visible and opens nothing.
                    2, 3, 4, 5 -> {
                        activity.binding.transProgressBar.gone()
                        if (!activity.backPressed) {
                            CharLessonManager.startReviewActivity(uids, lessonId)
                        }
                    }
                }
            }, null).startDownload()
        }
    }

    override fun futureError(pInErrorCode: Int, pInErrorMsg: String?) {
        activity.binding.transProgressBar.gone()
        // Code 102 gets its own toast string; every other code shows the generic failure message.
        if (pInErrorCode == 102) {
            activity.toast(R.string.story_download_space_error)
        } else {
            activity.toast(R.string.resource_download_failure)
        }
    }

    override fun futureStart() {
        activity.binding.transProgressBar.visible()
    }

    override fun futureInPorgress(pCompeletedSize: Long, pTotalSize: Long) {
    }
}
