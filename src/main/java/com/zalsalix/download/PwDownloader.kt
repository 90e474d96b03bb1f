/*
 * Fetches records for a list of ids from a CDN API in batches, turns each into a PianWuRow and
 * saves them to the course database. startDownload removes duplicate ids, sizes the batches with
 * getChunkedSize, runs downloadBatch for every batch at once and passes true to the callback only
 * if all batches return true. Each batch saves in its own transaction, so one failed batch does
 * not roll back the others.
 */
package com.zalsalix.download

import app.db.entity.PianWuRow
import com.teltatro.data.business.CourseDB
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.api.RetrofitFactory
import com.zalsalix.network.api.dataConvert
import com.dorsara.cn.bean.unproguard.KpsMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class PwDownloader(
    val lang: String, val courseId: String, val pwids: List<String>
) {
    /**
     * Returns false on any failure except cancellation, and true when the response holds no rows.
     */
    internal suspend fun downloadBatch(pwids: List<String>): Boolean {
        return try {
            val res = RetrofitFactory.cdnApi.getPws(
                pwids.joinToString(","), lang
            )
            val kpsMap = res.dataConvert<KpsMap>()
            val rows = kpsMap?.pws?.takeIf { it.isNotEmpty() }?.map {
                val infoMap = it.value.info.toMutableMap()
                // A numeric type such as 3.0 is stored back as the Int 3; a missing or non-numeric
                // type is left as it is.
                val type = infoMap["type"] as? Number
                if (type != null) {
                    infoMap["type"] = type.toInt()
                }
                PianWuRow(
                    courseId,
                    it.key,
                    lang,
                    it.value.ts,
                    JsonUtils.toJsonString(infoMap),
                )
            }
            if (rows != null) {
                val database = CourseDB.getInstance()
                database.runInTransaction {  database.unitDao().saveAll(rows) }
            }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }

    // Downloads the non-blank, distinct ids in parallel batches and reports the overall result on the main thread.
    suspend fun startDownload(cb: ((Boolean) -> Unit)? = null) {
        val allSuccess = withContext (Dispatchers.Default) {
            // The set keeps first-seen order, so ["a"," ","a","b"] becomes ["a","b"].
            val filtered = pwids.filter { it.isNotBlank() }.toSet().toList()
            if (filtered.isEmpty()) {
                return@withContext true
            }
            val batchSize = getChunkedSize(filtered.size)
            coroutineScope {
                // For example, 450 ids make batches of 100, 100, 100, 100 and 50.
                val deferredJobs = filtered.chunked(batchSize).map { batch ->
                    async {
                        downloadBatch(batch)
                    }
                }
                deferredJobs.awaitAll().all {
                    it
                }
            }
        }
        withContext(Dispatchers.Main) {
            cb?.invoke(allSuccess)
        }
    }

    companion object {
        private const val CHUNK_SIZE_THRESHOLD = 500
        private const val LARGE_CHUNK_SIZE = 200
        private const val SMALL_CHUNK_SIZE = 100
    }

    internal fun getChunkedSize(totalSize: Int): Int {
        // 499 ids give batches of 100, while 500 give batches of 200.
        return if (totalSize < CHUNK_SIZE_THRESHOLD) {
            SMALL_CHUNK_SIZE
        } else {
            LARGE_CHUNK_SIZE
        }
    }
}
