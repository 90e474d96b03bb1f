/*
 * In-process channel for widget refresh requests that WidgetRefreshCoordinator consumes.
 */
package com.zalsalix.widget

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object WidgetRefreshBus {
    /**
     * With no replay and DROP_OLDEST, tryEmit never fails. Events sent while nothing collects are
     * lost, and beyond 32 pending events the oldest are dropped.
     */
    private val mutableFlow = MutableSharedFlow<WidgetRefreshEvent>(
        replay = 0,
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val flow: SharedFlow<WidgetRefreshEvent> = mutableFlow

    fun emitSourceAppRefresh(reason: String = "") {
        mutableFlow.tryEmit(
            WidgetRefreshEvent(
                reason = reason,
                source = "app"
            )
        )
    }
}
