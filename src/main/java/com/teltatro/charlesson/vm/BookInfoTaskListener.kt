/*
 * Turns a request task's callbacks into download-listener calls. Each call is launched on the main
 * dispatcher in the view model's scope, so it is dropped once that scope is cancelled.
 */
package com.teltatro.charlesson.vm

import androidx.lifecycle.viewModelScope
import app.evvilix.DownloadTask2
import com.teltatro.utils.http.task.BaseRequestTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookInfoTaskListener(
    private val vm: CharInfoViewModel,
    private val listener: DownloadTask2.DownloadListener,
) : BaseRequestTask.TaskListener {
    override fun onGetResult(result: BaseRequestTask.ApiResult?) {
        vm.viewModelScope.launch(Dispatchers.Main) {
            wordsListResultNotifier(result, listener)
        }
    }

    override fun onTaskStart() {}

    /**
     * This sends code 101, the same code wordsListResultNotifier sends for an unsuccessful result.
     */
    override fun onTokenInvalid() {
        vm.viewModelScope.launch(Dispatchers.Main) {
            listener.futureError(101, "")
        }
    }

    override fun onNetworkNotAvailable() {
        vm.viewModelScope.launch(Dispatchers.Main) {
            listener.futureError(102, "")
        }
    }
}
