/*
 * Fetches word info for a word list in one language, batch by batch, and gives a download listener
 * one combined result. start splits the words with limits of 400 and 400, stores every non-empty
 * batch as a key of a concurrent map, starts a WordInfoTask for each and then signals futureStart.
 * Replies funnel into the synchronized onBatchFinished, which deletes the batch and reports
 * futureError or futureComplete once no batch is left.
 */
package com.teltatro.utils.bussiness

import app.evvilix.DownloadTask2
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.ListPartitioner
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.charlesson.WordInfoTask
import java.util.concurrent.ConcurrentHashMap

/***
 * Download word info with an additional lang parameter
 */
class KpDownloadWithLangAlt(lang: String, mWords: List<String>, listener: DownloadTask2.DownloadListener?) {

    val mListener: DownloadTask2.DownloadListener? = listener
    private var successCode = 0
    private val failureCode = 1
    private val secondCode = 2
    val mWords: List<String> = mWords

    val lang: String = lang

    var mTimeout = 15000

    /**
     * Keys are the batch lists, so equal batches collapse into one entry.
     */
    private val pendingBatches = ConcurrentHashMap<List<String>, Int>()
    private val wordsPerBatch = 400
    private val charsPerBatch = 400

    private var hasFailure = false

    /**
     * Whichever reply empties the map sends the report; one failed batch among any number makes it
     * futureError(101, "").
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

        val task: BaseRequestTask = WordInfoTask(batch, lang)
        task.setTaskListener(object : BaseRequestTask.TaskListener {

            override fun onTaskStart() {
            }

            // Only a non-null result whose code is "0" succeeds; other results and the two
            // callbacks below mark failure.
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
            // Reached when mWords is empty or yields no non-empty batch, so completion is reported
            // without any request.
            mListener?.apply {
                futureComplete("resource_kp_downloaded")
            }
        }
    }
}
