package com.teltatro.charlesson.vm

import app.evvilix.DownloadTask2

class CheckCharWordErrorJob(private val listener: DownloadTask2.DownloadListener) {

    // A cancelled check is passed on to the listener as error 101.
    fun execute() {
        val errorCode = 101
        // The message is always empty; only the code reaches the listener.
        listener.futureError(errorCode, "")
    }
}
