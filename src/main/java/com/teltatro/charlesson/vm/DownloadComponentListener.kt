/*
 * Relays download callbacks to the wrapped listener through coroutines on the main dispatcher in
 * the view model's scope. Progress updates are dropped, and completion is forwarded directly to
 * the listener.
 */
package com.teltatro.charlesson.vm

import androidx.lifecycle.viewModelScope
import app.evvilix.DownloadTask2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadComponentListener (private val viewModel: CharInfoViewModel,
                                 private val listener: DownloadTask2.DownloadListener) : DownloadTask2.DownloadListener {

    override fun futureStart() {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            listener.futureStart()
        }
    }

    override fun futureInPorgress(downloaded: Long, total: Long) {
    }

    override fun futureComplete(result: String) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // The download's result is replaced by an empty string, so the wrapped listener never
            // receives it.
            listener.futureComplete("")
        }
    }

    override fun futureCancel() {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            listener.futureCancel()
        }
    }

    override fun futureError(code: Int, message: String) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // Error code and message pass through unchanged, only moved onto the main dispatcher.
            listener.futureError(code, message)
        }
    }

}
