/*
 * Fetches knowledge-point records for word, grammar and sentence ids from the CDN API and stores
 * them locally. The three id lists run concurrently as async blocks on the IO dispatcher, and each
 * chunk of ids becomes its own child coroutine. Word and grammar responses are saved through
 * KpResourceManager as JSON objects, while sentence responses become KpSentence rows saved through
 * KpRepository. A failing chunk sets a shared flag, and the optional callback gets true only when
 * no chunk failed.
 */
package com.zalsalix.download

import com.teltatro.MainApplication
import com.teltatro.data.business.repo.KpRepository
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.zalsalix.ext.log
import com.zalsalix.network.api.RetrofitFactory
import com.zalsalix.network.api.dataConvert
import com.dorsara.cn.bean.unproguard.KpsMap
import app.db.entity.HC3KpSentence as KpSentence
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class KpDownloader(
	val lang: String,
	val cid: String,
	var words: List<String>?,
	var grammars: List<String>?,
	var chars: List<String>?,
	var sentences: List<String>? = null
)
{
    /**
     * Built from the application context when the downloader is constructed, and shared by every
     * word and grammar chunk.
     */
    val kpRepo = KpResourceManager(MainApplication.getContext())

	var success = false

	/**
	 * Suspends until every chunk of all three lists has finished, then calls cb on the main
	 * thread. A null list starts no requests and cannot cause a failure.
	 */
	suspend fun startDownload(cb: ((Boolean) -> Unit)? = null)
	{
		// ids are requested in chunks; larger lists use bigger chunks
		fun getChunkedSize(size: Int): Int
		{
			// Sizes below 500 use 100 per request, so 450 ids make 5 requests, while 1200 ids use
			// 200 per request and make 6.
			return if (size < 500) {
				100
			}
			else {
				200
			}
		}

		withContext(Dispatchers.IO) {
            // Any chunk in any of the three groups can set this, and it is read only after all
            // three awaits have returned.
            var hasError = false
            // An async block completes only after all coroutines launched inside it, so awaiting
            // it waits for every word chunk.
            val defWords = async {
                val list = words
                if(list != null) {
                    // 异步下载
                    val size = list.size
                    // The last chunk may be shorter than the chunk size, for example 450 ids give
                    // four chunks of 100 and one of 50.
                    list.chunked(getChunkedSize(size)).forEach {
                        launch {
                            try {
                                // Word ids go in as one comma-separated string with the flag 1
                                // passed positionally, while grammar and sentence ids use named
                                // arguments.
                                val data = RetrofitFactory
                                    .cdnApi
                                    .getKps(
                                        cid,
                                        lang,
                                        it.joinToString(","),
                                        1
                                    ).dataConvert<KpsMap>()
                                if(data != null) {
                                    // The decoded map is turned back into JSON so the "ws" section
                                    // can be read as raw text, and a missing key yields null.
                                    val obj = JSONObject(JsonUtils.toJsonString(data)).optString("ws", null)
                                    if(obj != null && obj.isNotEmpty()) {
                                        val jo = JSONObject(obj)
                                        // An empty object is skipped, so no save is made with an
                                        // empty list.
                                        if(jo.keys().hasNext()) {
                                            val result = JSONObject()
                                            val values = mutableListOf<JSONObject>()
                                            // Each key is an id whose value object gets that key
                                            // stored as "uid", so {"42": {...}} becomes {...,
                                            // "uid": "42"}.
                                            jo.keys().forEach {
                                                val jsonsitem = jo.getJSONObject(it)
                                                jsonsitem.put("uid", it)
                                                values.add(jsonsitem)
                                            }
                                            // Word records are saved with the numeric arguments 0
                                            // and 0, while grammar records use 0 and 2.
                                            kpRepo.saveResourcesByType("cat3", 0, 0, lang, values)
                                        }
                                    }
                                }
                            }catch (e: Exception) {
                                // Only the message is logged and the chunk is not retried, so its
                                // records are not saved.
                                e.message?.let { log(it) }
                                hasError = true
                            }
                        }
                    }
                }
                // This value is always true, so the error flag is what carries the outcome.
                return@async true
            }

            val defGrammar = async {
                val list = grammars
                if(list != null) {
                    val size = list.size
                    list.chunked(getChunkedSize(size)).forEach {
                        launch {
                            try {
                                val data = RetrofitFactory
                                    .cdnApi
                                    .getKps(
                                        cid,
                                        lang,
                                        gids = it.joinToString(","),
                                        gv = 1
                                    ).dataConvert<KpsMap>()
                                if(data != null) {
                                    val obj = JSONObject(JsonUtils.toJsonString(data)).optString("gs", null)
                                    if(obj != null && obj.isNotEmpty()) {
                                        val jo = JSONObject(obj)
                                        if(jo.keys().hasNext()) {
                                            val values = mutableListOf<JSONObject>()
                                            jo.keys().forEach {
                                                val jsonsitem = jo.getJSONObject(it)
                                                jsonsitem.put("uid", it)
                                                values.add(jsonsitem)
                                            }
                                            kpRepo.saveResourcesByType("cat3", 0, 2, lang, values)
                                        }
                                    }
                                }
                            }
                            catch (e: Exception) {
                                hasError = true
                            }
                        }
                    }
                }
                return@async true
            }

            val defSentence = async {
                sentences?.let {
                    val size = it.size
                    it.chunked(getChunkedSize(size)).forEach {
                        launch {
                            try {
                                val data = RetrofitFactory
                                    .cdnApi
                                    .getKps(
                                        cid,
                                        lang,
                                        sids = it.joinToString(","),
                                        sv = 1
                                    ).dataConvert<KpsMap>()
                                if(data != null) {
                                    val obj = JSONObject(JsonUtils.toJsonString(data)).optString("ss", null)
                                    if(obj != null && obj.isNotEmpty()) {
                                        val jo = JSONObject(obj)
                                        if(jo.keys().hasNext()) {
                                            val values = mutableListOf<KpSentence>()
                                            jo.keys().forEach {
                                                val jsonsitem = jo.getJSONObject(it)
                                                // getString and getLong throw when a field is
                                                // missing, and that fails the whole chunk and sets
                                                // the error flag.
                                                val info = jsonsitem.getString("info")
                                                val ts = jsonsitem.getLong("ts")
                                                // Each row holds the downloader's cid and lang, the
                                                // key as its id, and the parsed timestamp and info.
                                                values.add(KpSentence(cid, lang, it, ts, info))
                                            }
                                            KpRepository().saveTimestamps(values)
                                        }
                                    }
                                }
                            }catch (e: Exception) {
                                hasError = true
                            }
                        }
                    }
                }
                return@async true
            }

            // All three groups are already running, so the order of these awaits does not change
            // how long the download takes.
            defWords.await()
            defGrammar.await()
            defSentence.await()

            // The callback runs on the main dispatcher, after all network and storage work has
            // finished.
            withContext(Dispatchers.Main) {
                cb?.invoke(!hasError)
            }
		}
	}
}
