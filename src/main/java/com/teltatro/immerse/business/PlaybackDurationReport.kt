/*
 * Holds one session's played time in milliseconds, with the time the session was created on the
 * elapsed-realtime clock.
 */
package com.teltatro.immerse.business

data class PlaybackDurationReport(
    val sessionId: String,
    val source: ServiceType,
    val durationMillis: Long,
    val sessionCreatedAtElapsedRealtimeMillis: Long
)
