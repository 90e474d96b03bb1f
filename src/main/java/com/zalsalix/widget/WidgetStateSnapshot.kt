/*
 * Holds the four values the widget state store reads and writes.
 */
package com.zalsalix.widget

data class WidgetStateSnapshot(
    val isLogin: Boolean,
    val lastDoneEpochDay: Long,
    val lastDoneDateString: String,
    val streakDays: Int
)
