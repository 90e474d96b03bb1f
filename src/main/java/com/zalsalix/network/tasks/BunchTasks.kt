/*
 * Starts every task in a batch and fires succ once all have reported success, or error if any
 * reported failure. The atomic counters are shared by all task callbacks.
 */
package com.zalsalix.network.tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class BunchTasks<T : BaseTask<*>>(
    private val tasks: List<T>,
    private val succ: (() -> Unit)?,
    private val error: (() -> Unit)?
) {

    private val totalCount = tasks.size
    private val currentFinishCount = AtomicInteger(0)
    private val currentErrorCount = AtomicInteger(0)

    internal fun checkCompleteState() {
        if (currentFinishCount.get() == totalCount) {
            if (currentErrorCount.get() == 0) {
                succ?.invoke()
            } else {
                error?.invoke()
            }
        }
    }

    fun start(scope: CoroutineScope) {
        scope.launch(Dispatchers.Main) {
            tasks.forEach {
                it.start(scope, {
                    // Only the callback whose increment reaches totalCount schedules the check,
                    // e.g. the third of three; an empty list never calls succ or error.
                    if (currentFinishCount.incrementAndGet() == totalCount) {
                        scope.launch(Dispatchers.Main) {
                            checkCompleteState()
                        }
                    }
                }, {
                    // Counted before the finish count so the final check already sees this error.
                    currentErrorCount.getAndIncrement()
                    if (currentFinishCount.incrementAndGet() == totalCount) {
                        scope.launch(Dispatchers.Main) {
                            checkCompleteState()
                        }
                    }
                })
            }
        }
    }


}
