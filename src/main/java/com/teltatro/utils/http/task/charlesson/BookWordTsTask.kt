/*
 * Fetches book_word_ts data for a set of books in one language and, on success, works out in the
 * background which ids CharLessonManager.getChangedIds reports as changed for that language. Those
 * ids are handed to a KpDownloadWithLangAlt started for the same language. No listener is notified
 * on any path, and a failed call is dropped without any callback.
 */
package com.teltatro.utils.http.task.charlesson

import com.teltatro.MainApplication
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.utils.bussiness.KpDownloadWithLangAlt
import com.teltatro.utils.bussiness.ThreadHelper
import com.teltatro.utils.http.ApiConfig
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest

class BookWordTsTask(val bids: List<String>, val lang: String): BaseRequestTask(MainApplication.getContext()) {

    companion object {
        /**
         * Called only after isSuccess has passed in onResult; the task's lang is used for both the
         * change check and the download.
         */
        private fun saveBookWordTs(task: BookWordTsTask, result: ApiResult) {
            val data = result?.data!!
            val changed = CharLessonManager.getChangedIds(task.lang, data)
            // No download is started when no ids have changed.
            if (changed.isNotEmpty()) {
                KpDownloadWithLangAlt(task.lang, changed, null).start()
            }
        }
    }

    init {
        baseUrl = "https://${ApiConfig.getImageHost()}/v1/hanzi/book_word_ts"
    }

    override fun onResult(result: BaseRequestTask.ApiResult?) {
        if (!BaseRequestTask.isSuccess(result)) {
            return
        }

        result?.apply {
            // The change check and the download start run on a background thread, so onResult
            // returns without waiting for them.
            ThreadHelper.runInBackground {
                saveBookWordTs(task = this@BookWordTsTask,result = this)
            }
        }
    }

    override fun doRequest(vararg params: String): String? {
        var postParams = linkedMapOf<String, String>()
        postParams["ids"] = bids.joinToString(",")
        postParams["lang"] = lang
        var request = HttpRequest(baseUrl, postParams, "GET")
        return request.getResponseAsString()
    }
}
