/*
 * Fetches component info for a word list in one language by splitting it into batches, then
 * reports a single outcome to a download listener. start registers each non-empty batch in a
 * concurrent map and fires one ComponentInfoTask per batch. Every task callback goes through the
 * synchronized onBatchFinished, which removes that batch and, once the map is empty, calls
 * futureError or futureComplete.
 */
package com.teltatro.utils.bussiness

import app.evvilix.DownloadTask2
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.ListPartitioner
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.charlesson.ComponentInfoTask
import java.util.concurrent.ConcurrentHashMap

/***
 * Download Components with an additional lang parameter
 */
class KpDownloadWithLang(lang: String, mWords: List<String>, listener: DownloadTask2.DownloadListener?) {

    val mListener: DownloadTask2.DownloadListener? = listener
    private var successCode = 0
    private val failureCode = 1
    private val secondCode = 2
    val mWords: List<String> = mWords

    val lang: String = lang

    var mTimeout = 15000

    /**
     * Batches still awaiting a reply, keyed by the list itself, so batches with equal contents
     * share one entry and get one request.
     */
    private val pendingBatches = ConcurrentHashMap<List<String>, Int>()
    private val wordsPerBatch = 400
    private val charsPerBatch = 400

    /**
     * Any failed batch sets this and nothing resets it, so one failure turns the final report into
     * an error.
     */
    private var hasFailure = false

    /**
     * Serializes callbacks so the flag, the removal and the emptiness check act together; with
     * three batches and one failure, the third reply triggers futureError(101, "").
     */
    @Synchronized
    private fun onBatchFinished(batch: List<String>, resultCode: Int) {
        if (!CollectionUtils.isNotEmptyCollection(batch)) {
            return
        }
        
        if (resultCode == failureCode) {
            hasFailure = true
        }
        
        pendingBatches.remove(batch)
        
        if (pendingBatches.size == 0) {
            mListener?.apply {
                if (hasFailure) {
                    futureError(101, "")
                } else {
                    futureComplete("resource_kp_downloaded")
                }
            }
        }
    }

    private fun requestBatch(depth: Int, batch: List<String>) {
        if (!CollectionUtils.isNotEmptyCollection(batch)) {
            return
        }

        val task: BaseRequestTask = ComponentInfoTask(batch, lang)
        task.setTaskListener(object : BaseRequestTask.TaskListener {
            
            override fun onTaskStart() {
            }

            // Success needs a non-null result with code "0". Anything else, including no network
            // or an invalid token, counts as failure but still finishes the batch.
            override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                if (result != null && result.code == "0") {
                    onBatchFinished(batch, successCode)
                } else {
                    onBatchFinished(batch, failureCode)
                }
            }

            override fun onNetworkNotAvailable() {
                onBatchFinished(batch, failureCode)
            }

            override fun onTokenInvalid() {
                onBatchFinished(batch, failureCode)
            }
        })

        task.startTask()
    }

    fun start() {
        if (CollectionUtils.isNotEmptyCollection(mWords)) {
            val parts = ListPartitioner.partition(mWords, wordsPerBatch, charsPerBatch)
            val partCount = parts.size

            for (i in 0 until partCount) {
                val part = parts.get(i)
                if (CollectionUtils.isNotEmptyCollection(part)) {
                    pendingBatches[part] = 0
                }
            }
        }
        
        // 启动所有批次的请求
        if (CollectionUtils.isNotEmptyMap(pendingBatches)) {
            pendingBatches.forEach { entry ->
                requestBatch(0, entry.key)
            }
            mListener?.apply {
                futureStart()
            }
        } else {
            mListener?.apply {
                futureComplete("resource_kp_downloaded")
            }
        }
    }
}
