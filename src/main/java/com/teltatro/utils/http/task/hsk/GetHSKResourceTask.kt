/*
 * Fetches words and sentences by id, decrypts the payload, and stores each entry in
 * HSKReadingRepository under key. Requested word ids that got no entry back are passed to
 * UserRepository.addWidEntry. doRequest sends only the id lists that are not empty. If a
 * JSONException stops parsing partway, entries saved before it stay saved and the listener
 * receives null.
 */
package com.teltatro.utils.http.task.hsk

import app.review2.WordEntry
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.http.ApiConfig
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest
import org.json.JSONException
import org.json.JSONObject

class GetHSKResourceTask(val key: String,val task: ResourceIds) : BaseRequestTask(MainApplication.getContext()) {
    /**
     * Holds the word ids and sentence ids to request. isEmpty is true only when both lists are
     * empty.
     */
    class ResourceIds(val wids:List<String>,val sids: List<String>){
        fun isEmpty(): Boolean{
            return wids.isEmpty() && sids.isEmpty()
        }
    }
    init {
        this.baseUrl = "https://" + ApiConfig.apiHost + "/v1/reading/kps"
    }


    override fun onResult(result: ApiResult?)   {
        if(isSuccess(result)) {
            // The data is decrypted before parsing. The JSON may hold a "ws" map and an "ss" map
            // keyed by id, and each value's "info" string is the serialized entry.
            val r = CryptoFileUtils.decryptText(result!!.data, MainApplication.getContext())
            try {
                var json = JSONObject(r)
                if(!json.isNull("ws")){
                    var ws = json.getJSONObject("ws")
                    val keys = ws.keys()
                    var d = JSONObject()
                    val existWids = mutableSetOf<String>()
                    while(keys.hasNext()){
                        val wid = keys.next()
                        val w = ws.getJSONObject(wid)
                        val dd = w.getString("info")
                        val wordEntry = JsonUtils.fromJson(dd, WordEntry::class.java)
                        // Presence is judged by the entry's Uid, not by the map key. An entry
                        // whose Uid is null does not count as returned.
                        wordEntry.Uid?.let{
                            existWids.add(it)
                        }
                        HSKReadingRepository().saveWord(key, wordEntry)
                    }
                    // requested word ids the response had no entry for
                    val needRemoved = task.wids.distinct().minus(existWids)
                    // distinct stops one id from being recorded twice. For example, wids [a,a,b]
                    // with only b returned gives [a] and a single addWidEntry call. This check
                    // runs only when "ws" is present.
                    if(needRemoved.isNotEmpty()){
                        var userRoep = UserRepository()
                        for(removed in needRemoved){
                            userRoep.addWidEntry( removed)
                        }
                    }
                }
                // Sentences are saved the same way, but missing sentence ids are not recorded.
                if(!json.isNull("ss")){
                    var ws = json.getJSONObject("ss")
                    val keys = ws.keys()
                    var d = JSONObject()
                    while(keys.hasNext()){
                        val wid = keys.next()
                        val w = ws.getJSONObject(wid)
                        val dd = w.getString("info")
                        val sentence = JsonUtils.fromJson(dd, Sentence2::class.java)
                        HSKReadingRepository().saveSentence(key, sentence)
                    }
                }
                taskListener?.let { listener ->
                    listener.onGetResult(result)
                    return
                }
            }catch (e: JSONException){
                e.printStackTrace();
                taskListener?.onGetResult(null)
                return
            }
            return
        }else {
            taskListener?.onGetResult(null)
        }
    }

    override fun doRequest(vararg params: String?): String? {
        val requestArgs = mutableMapOf<String,String>()
        requestArgs.put("lang", key)

        // With both lists empty, only "lang" is sent.
        if(task.wids.isNotEmpty()) {
            requestArgs.put("wids", task.wids.joinToString(","))
        }
        if(task.sids.isNotEmpty()){
            requestArgs.put("sids", task.sids.joinToString(","))
        }
        var httpRequest = HttpRequest(baseUrl, requestArgs, "GET")
        return httpRequest.getResponseAsString()
    }
}
