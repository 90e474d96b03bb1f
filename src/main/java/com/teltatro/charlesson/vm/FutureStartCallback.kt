/*
 * Forwards each invocation to the listener's futureStart method.
 */
package com.teltatro.charlesson.vm

import app.evvilix.DownloadTask2.DownloadListener

internal class FutureStartCallback(private val listener: DownloadListener) {
    operator fun invoke() {
        listener.futureStart()
    }
}
