/*
 * Fetches character components for a word list without any language, starting one request per
 * batch and reporting one result to a download listener. start fills a concurrent map with every
 * non-empty batch, fires a CharComponentsTask per batch and then calls futureStart. When there is
 * nothing to send, it calls futureComplete at once instead. Each reply reaches the synchronized
 * onBatchFinished, which removes its batch; after the last one it reports futureError if any batch
 * failed and futureComplete otherwise.
 */
package com.teltatro.utils.bussiness

import app.evvilix.DownloadTask2
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.ListPartitioner
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.charlesson.CharComponentsTask
import java.util.concurrent.ConcurrentHashMap

/***
 * Download Characters Without Language Parameter
 *
 */
class KpDownloadWithoutLang(mWords: List<String>, listener: DownloadTask2.DownloadListener?) {

    val mListener: DownloadTask2.DownloadListener? = listener
    private var successCode = 0
    private val failureCode = 1
    private val secondCode = 2
    val mWords: List<String> = mWords

    var mTimeout = 15000

    /**
     * Pending batches are keyed by list content; an equal batch overwrites the earlier key and is
     * requested once.
     */
    private val pendingBatches = ConcurrentHashMap<List<String>, Int>()

    private var hasFailure = false
    private val wordsPerBatch = 400
    private val charsPerBatch = 400

    /**
     * Synchronized so two replies cannot interleave between the removal and the size check and
     * both report, or both miss the empty map.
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

        val task: BaseRequestTask = CharComponentsTask(batch)
        task.setTaskListener(object : BaseRequestTask.TaskListener {

            override fun onTaskStart() {
            }

            // Code "0" on a non-null result is success. Anything else, like the network and token
            // callbacks, is failure and still retires the batch.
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
