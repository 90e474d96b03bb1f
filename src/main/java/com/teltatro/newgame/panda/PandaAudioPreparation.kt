/*
 * Downloads media files for a list of sources to their local paths and calls onComplete once every
 * requested download has finished, whether it succeeded or not. Requests with the same path and
 * url share one task in the tasks map, which collects the callbacks waiting on it. Listener events
 * and synchronous start failures go through scheduleCheck on the main looper, which drops events
 * from superseded attempts, retries once after errors, and otherwise hands over to scheduleFinish
 * to mark the task done and run its callbacks. After cancelAll the instance stays cancelled and
 * later prepare calls return at once.
 */
package com.teltatro.newgame.panda

import android.os.Handler
import android.os.Looper
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.download.DownloadHelper
import com.teltatro.utils.http.task.HttpRequest
import app.evvilix.DownloadTask2.DownloadListener

class PandaAudioPreparation {
    /**
     * Equal keys within one call are merged by distinct, and across calls they share a running
     * task.
     */
    private data class Key(val path: String, val url: String)
    private class DownloadTask2(val key: Key) {
        val callbacks = mutableListOf<() -> Unit>()
        var localPath: String? = null
        /**
         * Raised on every start; scheduleCheck ignores events carrying an older attempt number.
         */
        var attempt = 0
        /**
         * One retry, so a task makes at most two attempts.
         */
        var retriesLeft = 1
        var done = false
    }

    private val tasks = mutableMapOf<Key, DownloadTask2>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Never reset, so cancelling is permanent for this instance.
     */
    private var cancelled = false

    fun prepare(resources: List<MediaSource>, onComplete: () -> Unit = { }) {
        if (cancelled) {
            return
        }

        // Sources with a blank path or url, or whose file already exists, need no download.
        val keys = resources
            .map { Key(it.path, it.url) }
            .distinct()
            .filter { it.path.isNotBlank() && it.url.isNotBlank() && !FileUtils2.fileExists(it.path) }

        // With nothing to fetch or no network, onComplete is still delivered asynchronously,
        // unless cancelled first.
        if (keys.isEmpty() || !HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            handler.post {
                if (!cancelled) {
                    onComplete.invoke()
                }
            }
            return
        }

        // Counts finished keys; with three keys, the third finished callback triggers onComplete.
        var remaining = keys.size
        keys.forEach { key ->
            enqueue(key) {
                remaining--
                if (remaining == 0 && !cancelled) {
                    onComplete.invoke()
                }
            }
        }
    }

    fun cancelAll() {
        if (cancelled) {
            return
        }
        cancelled = true
        // Drops queued checks, finishes and completion posts in one step.
        handler.removeCallbacksAndMessages(null)
        tasks.values.forEach { task ->
            task.callbacks.clear()
            if (!task.done) {
                // Only unfinished tasks whose local path is known can be cancelled in
                // DownloadHelper.
                task.localPath?.let { DownloadHelper.cancelTask(it) }
            }
        }
        tasks.clear()
    }

    private fun enqueue(key: Key, callback: () -> Unit) {
        val existingTask = tasks[key]
        if (existingTask != null) {
            if (existingTask.done) {
                handler.post {
                    if (!cancelled) {
                        callback.invoke()
                    }
                }
            } else {
                // Joins the in-flight download, so this callback runs together with the earlier
                // ones.
                existingTask.callbacks.add(callback)
            }
            return
        }

        val task = DownloadTask2(key)
        task.callbacks.add(callback)
        tasks[key] = task
        startDownload(task)
    }

    private fun startDownload(task: DownloadTask2) {
        if (cancelled) {
            return
        }

        task.attempt += 1
        val currentAttempt = task.attempt
        val request = DownloadHelper.DefaultDownloadRequest().apply {
            setLocation(task.key.url)
            setDownLoadTarget(task.key.path)
            // DownloadHelper's own retries are off; retrying is handled here through retriesLeft.
            setAllowReTryTimes(0)
            setFutureListener(object : DownloadListener {
                override fun futureStart() = Unit
                override fun futureInPorgress(current: Long, sum: Long) = Unit
                override fun futureComplete(result: String?) {
                    scheduleCheck(task, currentAttempt, retry = false)
                }

                override fun futureCancel() {
                    // A cancel event from DownloadHelper finishes the task without retrying; only
                    // errors retry.
                    scheduleCheck(task, currentAttempt, retry = false)
                }

                override fun futureError(errorCode: Int, error: String) {
                    scheduleCheck(task, currentAttempt, retry = true)
                }
            })
        }

        try {
            val output = DownloadHelper.startDownload(request)
            task.localPath = output
            // A null output is handled like an error and may trigger the one retry.
            if (output == null) {
                scheduleCheck(task, currentAttempt, retry = true)
            }
        } catch (e: Exception) {
            scheduleCheck(task, currentAttempt, retry = true)
        }
    }

    private fun scheduleCheck(task: DownloadTask2, attempt: Int, retry: Boolean) {
        handler.post {
            // A mismatched attempt means the event belongs to a download that has since been
            // restarted.
            if (cancelled || task.done || attempt != task.attempt) {
                return@post
            }
            if (retry && task.retriesLeft > 0) {
                task.retriesLeft -= 1
                startDownload(task)
            } else {
                scheduleFinish(task)
            }
        }
    }

    private fun scheduleFinish(task: DownloadTask2) {
        handler.post {
            if (cancelled || task.done) {
                return@post
            }
            task.done = true
            tasks.remove(task.key)
            // Copied and cleared first, so callbacks run from a snapshot and the task holds none
            // afterwards.
            val callbacks = task.callbacks.toList()
            task.callbacks.clear()
            callbacks.forEach { it.invoke() }
        }
    }
}
