/*
 * Relays download callbacks to a wrapped listener, re-posting each one on the main dispatcher
 * inside the view model's scope.
 */
package com.teltatro.charlesson.vm

import androidx.lifecycle.viewModelScope
import app.evvilix.DownloadTask2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckWordFutureListener(
    private val vm: CharInfoViewModel,
    private val listener: DownloadTask2.DownloadListener,
) : DownloadTask2.DownloadListener {
    override fun futureCancel() {
        vm.viewModelScope.launch(Dispatchers.Main) {
            listener.futureCancel()
        }
    }

    override fun futureComplete(location: String?) {
        vm.viewModelScope.launch(Dispatchers.Main) {
            // The reported location is dropped, and the wrapped listener always receives an empty
            // string.
            listener.futureComplete("")
        }
    }

    override fun futureError(code: Int, errMsg: String?) {
        vm.viewModelScope.launch(Dispatchers.Main) {
            // The error code passes through, but the message is replaced with an empty string.
            listener.futureError(code, "")
        }
    }

    override fun futureStart() {
        vm.viewModelScope.launch(Dispatchers.Main) {
            listener.futureStart()
        }
    }

    override fun futureInPorgress(current: Long, total: Long) {
    }

}
