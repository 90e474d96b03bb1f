/*
 * Runs one long-lived collector per process that turns "app" refresh events into a rebuilt, saved
 * and redrawn widget snapshot.
 */
package com.zalsalix.widget

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

object WidgetRefreshCoordinator {
    private val started = AtomicBoolean(false)
    private val processScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun start(context: Context) {
        // Only the first caller wins compareAndSet and starts the collector; later calls return at
        // once.
        if (!started.compareAndSet(false, true)) {
            return
        }
        val appContext = context.applicationContext
        processScope.launch {
            WidgetRefreshBus.flow
                .sample(1000L)
                .collect {
                    if (it.source != "app") {
                        return@collect
                    }
                    // Failures are swallowed so the collector keeps running.
                    runCatching {
                        val snapshot = StreakWidgetStateMapper.buildSnapshot(appContext)
                        WidgetStateStore.save(snapshot)
                        WidgetRemoteViewsUpdater.updateAll(appContext)
                    }
                }
        }
    }
}
