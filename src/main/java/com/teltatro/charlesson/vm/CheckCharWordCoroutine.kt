/*
 * Builds a task from langAlt and the character list and starts it, with the listener wrapped so
 * its callbacks run on the main thread.
 */
package com.teltatro.charlesson.vm

import app.evvilix.DownloadTask2
import com.teltatro.utils.bussiness.KpDownloadWithLangAlt

internal fun CharInfoViewModel.checkCharWord(
    langAlt: String,
    charList: List<String>,
    listener: DownloadTask2.DownloadListener
) {
    val task = KpDownloadWithLangAlt(
        langAlt, charList, CheckWordFutureListener(this, listener)
    )
    task.start()
}
