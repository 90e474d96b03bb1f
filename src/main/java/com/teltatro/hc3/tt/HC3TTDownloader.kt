/*
 * Manages audio downloads for units, keyed by unit id, using three maps: futures holds one
 * download request per id, tokenMap holds the token of each started task, and ttState holds a
 * LiveData of DownloadProgress per id. downloadUnit and downloadLesson first check whether the
 * audio file already exists at its target path; if it does, they store state 5, otherwise they
 * build a request with a listener that posts a code into that id's LiveData. A stored request
 * starts at once when start is true, for every stored request after downloadLesson, or later
 * through restartDownload. The returned tokens let removeTokens cancel tasks and let
 * ensureDownloaded skip ids that already have one.
 */
package com.teltatro.hc3.tt

import androidx.lifecycle.MutableLiveData
import com.teltatro.data.bean.unproguard.common.TTLesson
import com.teltatro.data.bean.unproguard.common.TTUnitModel2
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.download.DownloadHelper
import app.evvilix.DownloadTask2
import java.util.concurrent.ConcurrentHashMap

class HC3TTDownloader {
    /**
     * Entries are added but never removed here, so restartDownload and fillTokenMap can reuse a
     * request after it has finished or failed.
     */
    private val futures = ConcurrentHashMap<String, DownloadTask2>()
    /**
     * Callers reach these through getTtState, so they must look up the entry again after any call
     * that stores a new LiveData for the same id.
     */
    private val ttState = ConcurrentHashMap<String, MutableLiveData<DownloadProgress>>()

    fun downloadUnit(unit: TTUnitModel2, start: Boolean = false) {
        val media = unit.provideAudio()
        if(FileUtils2.fileExists(media.path)) {
            // Already downloaded
            ttState[unit.id] = MutableLiveData(DownloadProgress(5))
            ttState[unit.id]?.postValue(DownloadProgress(5))
        } else {
            ttState[unit.id] = MutableLiveData(DownloadProgress(0))
            val request = DownloadHelper.DefaultDownloadRequest()
            request.allowReTryTimes = 2
            request.setFutureListener(object: DownloadTask2.DownloadListener {
                override fun futureStart() {
                    ttState[unit.id]?.postValue(DownloadProgress(1))
                }

                override fun futureError(code: Int, msg: String?) {
                    ttState[unit.id]?.postValue(DownloadProgress((4)))
                }

                override fun futureComplete(targetFile: String?) {
                    ttState[unit.id]?.postValue(DownloadProgress((5)))
                }

                // Each callback posts a new DownloadProgress that carries the byte counts, for
                // example progress 512 and total 2048.
                override fun futureInPorgress(finished: Long, total: Long) {
                    ttState[unit.id]?.let {
                        it.postValue(DownloadProgress((2)).apply {
                            progress = finished
                            this.total = total
                        })
                    }
                }

                override fun futureCancel() {
                    ttState[unit.id]?.let {
                        it.postValue(DownloadProgress((6)))
                    }
                }

            })
            request.location = media.url
            request.setDownLoadTarget(media.path)
            // The request is stored even when start is false, so fillTokenMap or restartDownload
            // can start it later.
            futures[unit.id] = request

            if(start) {
                val token = DownloadHelper.startDownloadTask(request, true)
                tokenMap[unit.id] = token
            }
        }
    }

    fun downloadUnits(units: MutableList<TTUnitModel2>, start: Boolean = false) {
        units.forEach { downloadUnit(it, start) }
    }

    /**
     * Although declared after the methods that use it, this property is initialised together with
     * the others when the object is constructed.
     */
    private val tokenMap = ConcurrentHashMap<String, String>()

    /**
     * tokenMap and futures keep their entries, so ensureDownloaded still treats these ids as
     * started. An exception from any cancel call is printed and ends the loop.
     */
    fun removeTokens() {
        try {
            tokenMap.forEach {
                DownloadHelper.cancelTask(it.value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike downloadUnit, this method has no start flag, and when the file already exists it only
     * stores the LiveData without posting.
     */
    fun downloadLesson(lesson: TTLesson) {
        lesson.units.forEach { unit ->
            val media = unit.provideAudio()
            if(FileUtils2.fileExists(media.path)) {
                // Already downloaded
                ttState[unit.id] = MutableLiveData(DownloadProgress(5))
            } else {
                ttState[unit.id] = MutableLiveData(DownloadProgress(0))
                futures[unit.id] = DownloadHelper.DefaultDownloadRequest().apply {
                    allowReTryTimes = 2
                    setFutureListener(object : DownloadTask2.DownloadListener {
                        override fun futureStart() {
                            ttState[unit.id]?.postValue(DownloadProgress(1))
                        }

                        override fun futureError(code: Int, msg: String?) {
                            ttState[unit.id]?.postValue(DownloadProgress((4)))
                        }

                        override fun futureComplete(targetFile: String?) {
                            ttState[unit.id]?.postValue(DownloadProgress((5)))
                        }

                        override fun futureInPorgress(finished: Long, total: Long) {
                            ttState[unit.id]?.let {
                                it.postValue(DownloadProgress((2)).apply {
                                    progress = finished
                                    this.total = total
                                })
                            }
                        }

                        override fun futureCancel() {
                            ttState[unit.id]?.let {
                                it.postValue(DownloadProgress((6)))
                            }
                        }
                    })
                    location = media.url
                    setDownLoadTarget(media.path)
                }
            }
        }
        // futures can also hold requests from earlier calls, and fillTokenMap starts every one of
        // them again.
        if(futures.isNotEmpty()) {
            fillTokenMap()
        }
    }

    fun restartDownload(id: String) {
        val request = futures[id]
        // The state goes back to 0 in a new LiveData before the task starts, so the old instance
        // receives none of this run's callbacks.
        ttState[id] = MutableLiveData(DownloadProgress(0))
        val token = DownloadHelper.startDownloadTask(request, true)
        tokenMap[id] = token
    }

    public fun getTokenMap(): ConcurrentHashMap<String, String> {
        return tokenMap
    }

    public fun getTtState(): ConcurrentHashMap<String, MutableLiveData<DownloadProgress>> {
        return ttState
    }

    fun fillTokenMap() {
        // Each started request's token overwrites the earlier token for its id.
        futures.forEach {
            val token = DownloadHelper.startDownloadTask(it.value, true)
            tokenMap[it.key] = token
        }
    }

    fun ensureDownloaded(unit: TTUnitModel2) {
        // Only tokenMap is checked, so a unit whose request was stored but never started gets a
        // new request, which is then started.
        if(tokenMap[unit.id] == null) {
            downloadUnit(unit, true)
        }
    }
}
