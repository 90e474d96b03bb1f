/*
 * Sends error code 101 with an empty message to the listener.
 */
package com.teltatro.charlesson.vm

import app.evvilix.DownloadTask2.DownloadListener

internal class TokenInvalidCallback(private val listener: DownloadListener) {
    operator fun invoke() {
        // 101: token invalid
        listener.futureError(101, "")
    }
}
