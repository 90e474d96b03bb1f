/*
 * Reports error code 102 with an empty message to the listener when invoked.
 */
package com.teltatro.charlesson.vm

import app.evvilix.DownloadTask2.DownloadListener

internal class NetworkUnavailableCallback(private val listener: DownloadListener) {
    operator fun invoke() {
        // 102: network not available
        listener.futureError(102, "")
    }
}
