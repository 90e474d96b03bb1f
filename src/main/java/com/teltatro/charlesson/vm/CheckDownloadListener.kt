/*
 * Wraps a caller's download listener and relays each callback through a coroutine on the main
 * dispatcher in the view model's scope. Progress updates are dropped. Completion is not forwarded
 * directly: onCharactersLoaded receives the language, the wrapped listener and the practice words.
 */
package com.teltatro.charlesson.vm

import androidx.lifecycle.viewModelScope
import app.evvilix.DownloadTask2
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckDownloadListener (private val viewModel: CharInfoViewModel,
                              private val listener: DownloadTask2.DownloadListener,
                              private val words: List<CharPracticeWord>,
                              private val language: String
) : DownloadTask2.DownloadListener {

    override fun futureStart() {
        // Because this runs in viewModelScope, callbacks that arrive after the view model is
        // cleared are not delivered.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            listener.futureStart()
        }
    }

    override fun futureInPorgress(downloaded: Long, total: Long) {
    }

    /**
     * The download's result string is not used here.
     */
    override fun futureComplete(result: String) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.onCharactersLoaded(language, listener, words)
        }
    }

    override fun futureCancel() {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            listener.futureCancel()
        }
    }

    override fun futureError(code: Int, message: String) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            listener.futureError(code, message)
        }
    }

}
