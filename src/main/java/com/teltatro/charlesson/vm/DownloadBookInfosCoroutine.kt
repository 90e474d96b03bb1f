/*
 * Runs a book-list request for langAlt, and its result reaches the listener through
 * BookInfoTaskListener.
 */
package com.teltatro.charlesson.vm

import androidx.lifecycle.viewModelScope
import app.evvilix.DownloadTask2
import com.teltatro.utils.http.task.charlesson.BookListTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CharInfoViewModel.downloadBookInfosIfNeed(
    langAlt: String,
    listener: DownloadTask2.DownloadListener,
) {
    val task = BookListTask(langAlt)
    task.setTaskListener(
        BookInfoTaskListener(this, listener)
    )
    // futureStart is queued to the main thread rather than called directly, so it may run after
    // execute has begun.
    viewModelScope.launch(Dispatchers.Main) {
        listener.futureStart()
    }
    task.execute()
}
