/*
 * Maps an API result onto the listener: success completes with an empty location, and any other
 * result errors with code 101.
 */
package com.teltatro.charlesson.vm

import app.evvilix.DownloadTask2
import com.teltatro.utils.http.task.BaseRequestTask

internal fun wordsListResultNotifier(
    result: BaseRequestTask.ApiResult?,
    listener: DownloadTask2.DownloadListener,
) {
    if (BaseRequestTask.isSuccess(result)) {
        listener.futureComplete("")
    } else {
        listener.futureError(101, "")
    }
}
