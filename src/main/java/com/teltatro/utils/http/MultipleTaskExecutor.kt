/*
 * Runs a list of request tasks together and reports one combined outcome to a download listener.
 * startAll attaches a listener to each task and starts it. Every callback counts the task as
 * finished, failures also count as errors, and checkAllFinished then compares the finish count
 * with the list size. A successful result first goes to that task's optional callback.
 */
package com.teltatro.utils.http

import com.teltatro.utils.http.task.BaseRequestTask
import app.evvilix.DownloadTask2
import java.util.concurrent.atomic.AtomicInteger

class MultipleTaskExecutor(
        private val tasks: List<Pair<BaseRequestTask, ((BaseRequestTask.ApiResult?) -> Unit)?>>,
        private val truckTaskListener: DownloadTask2.DownloadListener,
        private val failOnError: Boolean) {

    private val taskCount: Int = tasks.size

    val currentFinishCount: AtomicInteger = AtomicInteger(0)
    val currentErrorCount: AtomicInteger = AtomicInteger(0)

    /**
     * Fires only when the finish count equals taskCount. For example, with three tasks and one
     * failure, the third callback sends futureError when failOnError is true, using the network
     * code if any task lacked network; otherwise it sends futureComplete.
     */
    private fun checkAllFinished() {
        if(currentFinishCount.get() == taskCount) {
            if(failOnError && currentErrorCount.get() > 0) {
                truckTaskListener.futureError(
                        if(anyErrorCausedByNetwork) TaskResultHandler.ERROR_NETWORK else TaskResultHandler.ERROR_GENERAL,
                        ""
                )
            } else {
                truckTaskListener.futureComplete("")
            }
        }
    }

    var anyErrorCausedByNetwork: Boolean = false

    fun startAll() {
        // An empty list gets no callbacks, so completion is reported here at once, as
        // futureComplete.
        if (taskCount == 0) checkAllFinished()
        tasks.forEach { (task, call) ->
            task.setTaskListener(object: BaseRequestTask.TaskListener {
                override fun onTaskStart() {
                }

                override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                    if (BaseRequestTask.isSuccess(result)) {
                        call?.invoke(result)
                    } else {
                        currentErrorCount.getAndIncrement()
                    }
                    currentFinishCount.getAndIncrement()
                    checkAllFinished()
                }

                override fun onNetworkNotAvailable() {
                    anyErrorCausedByNetwork = true
                    currentErrorCount.getAndIncrement()
                    currentFinishCount.getAndIncrement()
                    checkAllFinished()
                }

                override fun onTokenInvalid() {
                    currentErrorCount.getAndIncrement()
                    currentFinishCount.getAndIncrement()
                    checkAllFinished()
                }

            })
            task.startTask()
        }
    }
}
