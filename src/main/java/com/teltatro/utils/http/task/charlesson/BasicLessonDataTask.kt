/*
 * Fetches basic lesson data with a GET to the image host, passing the caller's params map as the
 * query, and writes the response body as text to the given path. The outcome goes to the
 * DownloadListener: futureComplete with an empty string once the file is saved, and futureError
 * with code 0 and an empty message on any failure.
 */
package com.teltatro.utils.http.task.charlesson

import app.evvilix.DownloadTask2
import com.teltatro.MainApplication
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.http.ApiConfig
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest

class BasicLessonDataTask(val path: String, val params: HashMap<String, String>, val future: DownloadTask2.DownloadListener) : BaseRequestTask(MainApplication.getContext()) {

    init {
        baseUrl = "https://${ApiConfig.getImageHost()}/v1/hanzi/basic_lesson_data"
    }

    override fun onResult(result: ApiResult?) {
        if (isSuccess(result))
        {
            // The file is saved only when the body is non-null. A success with null data is
            // reported as an error.
            result?.data?.apply {
                FileUtils2.saveTextToFile(this, path, true)
                future.futureComplete("")
            } ?: future.futureError(0, "")

        } else {
            future.futureError(0, "")
        }
    }

    override fun doRequest(vararg params: String): String? {
        // The vararg params argument is not used here; the query comes from the constructor map,
        // reached through this.params because the parameter name shadows the property.
        var request = HttpRequest(baseUrl, this.params, "GET")
        return request.getResponseAsString()
    }

}
