/*
 * Downloads a list of media sources in parallel and reports through three callbacks: cb gets a
 * STATE_* value, processCb gets the count of finished items out of the total, and detailProgressCb
 * gets summed byte progress. Each request's listener calls onItemStatus once that item ends, and
 * the count of successes plus failures decides when the final state is sent. Byte progress is
 * stored per URL in a shared map and reported at most once per second. detailProgressCb and
 * allowResumeFromBreakPoint are read only after startDownload runs, so set them before calling it.
 */
package com.teltatro.download

import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.utils.download.DownloadHelper
import com.teltatro.utils.http.task.HttpRequest
import app.evvilix.DownloadTask2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class ResourceDownloader(val res: List<MediaSource>, val cb: (Int) -> Unit, val processCb: ((Int, Int) -> Unit)?) {
    companion object {
        const val STATE_START = 1
        const val STATE_FAILED = 2
        const val STATE_NO_NETWORK = 3
        const val STATE_COMPLETE = 4
        const val STATE_CANCEL = 5
    }
    /**
     * Only while this is non-null are progress events stored in detailProgressMap; when it is null
     * they are dropped.
     */
    var detailProgressCb: ((Pair<Long, Long>) -> Unit)? = null
    val totalSize = res.size
    var sucessCount = AtomicInteger(0)
    var failedCount = AtomicInteger(0)
    /**
     * Keyed by URL, so two sources with the same URL share one entry and overwrite each other's
     * numbers.
     */
    var detailProgressMap = ConcurrentHashMap<String, Pair<Long, Long>>()
    /**
     * Set at construction, so no byte progress is reported until at least one second after the
     * object is created.
     */
    var lastDetailProgressCalledAt = AtomicLong(System.currentTimeMillis())

    var allowResumeFromBreakPoint: Boolean = false

    // Sums received and total bytes over all resources
    private fun totalProgressOf(): Pair<Long, Long> {
        var _received = 0L
        var _total = 0L
        detailProgressMap.entries.forEach {
            _received += it.value.first
            _total += it.value.second
        }
        return Pair(_received, _total)
    }

    fun onItemStatus(state: Int) {
        // Holding the lock makes the increment and the read of the sum one step, so each call sees
        // a count that includes its own item.
        val totalCount = synchronized(this) {
            if (state == STATE_COMPLETE) {
                sucessCount.incrementAndGet()
            } else {
                failedCount.incrementAndGet()
            }
            sucessCount.get() + failedCount.get()
        }
        processCb?.invoke(totalCount, totalSize)

        // Cancelled items count as failures, so 2 completed plus 1 cancelled out of 3 gives
        // STATE_FAILED.
        if (totalCount >= totalSize) {
            cb.invoke( if (failedCount.get() > 0) {
                    STATE_FAILED
            } else {
                    STATE_COMPLETE
            })
        }
    }

    fun cancelAll() {
        DownloadHelper.cancelAllDownloads()
    }

    fun startDownload() {
        // An empty list reports STATE_COMPLETE at once, and STATE_START is never sent.
        if (res.isEmpty()) {
            cb.invoke( STATE_COMPLETE)
            return
        }

        // Without a network, only STATE_NO_NETWORK is sent and no request is built.
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            cb.invoke( STATE_NO_NETWORK)
            return
        }

        cb.invoke( STATE_START)
        // Every request is built first and then all are started in the second pass.
        res.map {
            DownloadHelper.DefaultDownloadRequest().apply {
                allowReTryTimes = 1
                location = it.url
                downLoadTarget = it.path
                setFutureListener(object : DownloadTask2.DownloadListener {
                    override fun futureCancel() {
                        onItemStatus(STATE_CANCEL)
                    }

                    override fun futureComplete(path: String?) {
                        onItemStatus(STATE_COMPLETE)
                    }

                    override fun futureError(errCode: Int, errMessage: String?) {
                        onItemStatus(STATE_FAILED)
                    }

                    override fun futureInPorgress(received: Long, total: Long) {
                        // Inside this block, it is still the MediaSource from the map lambda, so
                        // progress is keyed by that source's URL.
                        detailProgressCb?.let { cb ->
                            detailProgressMap[it.url] = Pair(received, total)
                            // Report the summed progress at most once per second
                            val spendTime = System.currentTimeMillis() - lastDetailProgressCalledAt.get()
                            // For example, if the last report was at 1000 ms and this event comes
                            // at 1800 ms, 800 is below 1000 and nothing is reported.
                            if (spendTime >= 1000) {
                                lastDetailProgressCalledAt.set(System.currentTimeMillis())
                                cb.invoke(totalProgressOf())
                            }
                        }
                    }

                    override fun futureStart() {
                    }
                })
            }
        }.forEach {
            DownloadHelper.startDownloadTask(it, allowResumeFromBreakPoint)
        }
    }
}
