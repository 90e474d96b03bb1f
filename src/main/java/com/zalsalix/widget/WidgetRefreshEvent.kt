/*
 * One refresh request; timestampMs is taken when the event is built.
 */
package com.zalsalix.widget

data class WidgetRefreshEvent(
    val reason: String = "",
    val source: String = "app",
    val timestampMs: Long = System.currentTimeMillis()
)
