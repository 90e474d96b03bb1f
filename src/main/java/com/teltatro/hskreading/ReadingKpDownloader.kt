/*
 * Requests HSK word and sentence resources for the ids in a ResourceIds and reports the outcome
 * through a DownloadTask2 listener. start sends one GetHSKResourceTask when there are up to 300
 * ids in total. Otherwise it splits each id list into chunks of 300, tracks each chunk in
 * pendingChunks and sends one request per chunk. Every chunk callback ends in finishChunkOfType;
 * when the map empties, the listener gets futureError(101) if any chunk failed and futureComplete
 * otherwise.
 */
package com.teltatro.hskreading

import app.evvilix.DownloadTask2
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.hsk.GetHSKResourceTask
import java.util.concurrent.ConcurrentHashMap

class ReadingKpDownloader(
    val key: String = HskReadingUtils.getDBKey(), 
    val task: GetHSKResourceTask.ResourceIds, 
    val listener: DownloadTask2.DownloadListener?
) {
    private val wordIds: MutableList<String> = mutableListOf()
    private val sentenceIds: MutableList<String> = mutableListOf()
    /**
     * Largest combined count of word and sentence ids sent in one request; above it both lists are
     * split into chunks.
     */
    private val maxTotalSize = 300
    private val chunkSize = 300
    
    /**
     * Keyed by the chunk's id list; the value is 1 for a word chunk, 2 for a sentence chunk and 3
     * while both a word chunk and a sentence chunk with equal ids are pending.
     * List keys compare by content, so two chunks with equal ids share one entry.
     */
    private val pendingChunks = ConcurrentHashMap<List<String>, Int>()
    /**
     * Set by any failed chunk and read only when the last chunk finishes, so one failure turns the
     * final report into an error even if every other chunk succeeds.
     */
    private var hasError = false
    
    init {
        wordIds.addAll(task.wids)
        sentenceIds.addAll(task.sids)
    }
    
    fun start() {
        if (task.isEmpty()) {
            listener?.futureComplete("")
            return
        }
        
        val totalSize = wordIds.size + sentenceIds.size
        // For example, 250 word ids and 50 sentence ids make 300 and go in one request, while 251
        // and 50 take the chunked path.
        if (totalSize <= maxTotalSize) {
            // 一次性请求
            runSingleRequest()
        } else {
            // 分批请求
            chunkAllIds()
        }
    }
    
    private fun runSingleRequest() {
        val csTask = GetHSKResourceTask(key, task)
        csTask.setTaskListener(object : BaseRequestTask.TaskListener {
            override fun onTaskStart() {
                listener?.futureStart()
            }
            
            override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                if (BaseRequestTask.isSuccess(result)) {
                    listener?.futureComplete("")
                } else {
                    listener?.futureError(101, "")
                }
            }
            
            override fun onTokenInvalid() {
                listener?.futureError(101, "")
            }
            
            override fun onNetworkNotAvailable() {
                listener?.futureError(101, "")
            }
        })
        csTask.startTask()
    }
    
    private fun chunkAllIds() {
        val wordChunks = wordIds.chunked(chunkSize)
        val sentenceChunks = sentenceIds.chunked(chunkSize)
        
        wordChunks.forEach { wc ->
            pendingChunks[wc] = 1
        }
        
        // A sentence chunk whose ids equal a word chunk's turns that entry into 3, so both
        // requests are sent and the entry stays pending until both report.
        sentenceChunks.forEach { st ->
            pendingChunks[st] = if (pendingChunks[st] == 1) 3 else 2
        }
        
        if (pendingChunks.size == 0) {
            listener?.futureComplete("")
            return
        }
        
        // Requests are sent per map entry, so word chunks with identical ids are requested only
        // once; for example, 450 word ids and 100 sentence ids give entries of 300, 150 and 100
        // ids and three requests.
        pendingChunks.entries.forEach { entry ->
            val key = entry.key
            val type = entry.value
            
            when (type) {
                1 ->
                    // wid
                    runChunk(GetHSKResourceTask.ResourceIds(key, listOf()), key)

                2 ->
                    // sids
                    runChunk(GetHSKResourceTask.ResourceIds(listOf(), key), key)

                3 -> {
                    runChunk(GetHSKResourceTask.ResourceIds(key, listOf()), key)
                    runChunk(GetHSKResourceTask.ResourceIds(listOf(), key), key)
                }
            }
        }
        
        listener?.futureStart()
    }
    
    private fun runChunk(resourceIds: GetHSKResourceTask.ResourceIds, chunkKey: List<String>) {
        val csTask = GetHSKResourceTask(key, resourceIds)
        // A chunk carries ids in only one list, so an empty word list marks a sentence chunk (2).
        val chunkType = if (resourceIds.wids.isEmpty()) 2 else 1
        csTask.setTaskListener(object : BaseRequestTask.TaskListener {
            override fun onTaskStart() { /* no-op */ }
            
            override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                if (BaseRequestTask.isSuccess(result)) {
                    finishChunkOfType(chunkKey, chunkType)
                } else {
                    hasError = true
                    finishChunkOfType(chunkKey, chunkType)
                }
            }
            
            override fun onTokenInvalid() {
                hasError = true
                finishChunkOfType(chunkKey, chunkType)
            }
            
            override fun onNetworkNotAvailable() {
                hasError = true
                finishChunkOfType(chunkKey, chunkType)
            }
        })
        csTask.startTask()
    }
    
    @Synchronized
    private fun finishChunkOfType(chunkKey: List<String>, type: Int) {
        // For a shared entry, the first request to finish leaves only the other type pending: a
        // finished word request sets 3 - 1 = 2, and the later sentence callback then removes the
        // entry.
        if (pendingChunks[chunkKey] == 3) {
            pendingChunks[chunkKey] = 3 - type
            return
        }
        finishChunk(chunkKey)
    }

    @Synchronized
    private fun finishChunk(chunkKey: List<String>) {
        if (!CollectionUtils.isNotEmptyCollection(chunkKey)) {
            return
        }
        pendingChunks.remove(chunkKey)
        // Removal and the size check happen under the same lock as finishChunkOfType, so only the
        // callback that removes the last entry reports the result.
        if (pendingChunks.size == 0) {
            if (hasError) {
                listener?.futureError(101, "")
            } else {
                listener?.futureComplete("")
            }
        }
    }
}
