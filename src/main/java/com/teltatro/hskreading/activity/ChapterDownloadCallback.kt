package com.teltatro.hskreading.activity

import app.evvilix.DownloadTask2
import com.teltatro.R
import com.teltatro.lesson.view.OfflineLoadingView
import com.zalsalix.ext.gone

/**
 * Shows a chapter download of ChapterStoryActivity on its loading overlay: progress up to 99%,
 * 100% only on completion (then the drawer and the resource check are refreshed once the overlay
 * finishes), and a toast on failure (101 means no internet).
 */
open class ChapterDownloadCallback(private val activity: ChapterStoryActivity) : DownloadTask2.DownloadListener {

    override fun futureStart() {
        activity.runOnUiThread { activity.binding.loadingResource.visibility = android.view.View.VISIBLE }
    }

    override fun futureCancel() {
        activity.runOnUiThread { activity.binding.loadingResource.gone() }
    }

    override fun futureInPorgress(current: Long, total: Long) {
        if (total <= 0L) return
        activity.runOnUiThread {
            val value = ((current * 100) / total).toInt()
            if (value < 100) {
                activity.binding.loadingResource.setLoadingProgressInPercent(value)
            }
        }
    }

    override fun futureComplete(localPath: String) {
        activity.runOnUiThread {
            activity.binding.loadingResource.finishListener = object : OfflineLoadingView.LoadingFinishListener {
                override fun onFinished() {
                    onLoaded()
                }
            }
            activity.binding.loadingResource.setLoadingProgressInPercent(100)
        }
    }

    protected open fun onLoaded() {
        activity.binding.drawerView.refreshDownloadState()
        activity.refreshData()
    }

    override fun futureError(error: Int, msg: String) {
        activity.runOnUiThread {
            activity.binding.loadingResource.gone()
            activity.toast(if (error == 101) R.string.no_internet_error else R.string.cannot_load_lesson_resource)
        }
    }
}

/** The same overlay for "download all chapters"; on completion every chapter's state is refreshed. */
class ChapterDownloadAllCallback(private val activity: ChapterStoryActivity) : ChapterDownloadCallback(activity) {
    override fun onLoaded() {
        activity.binding.recyclerView.adapter?.notifyDataSetChanged()
        super.onLoaded()
    }
}
