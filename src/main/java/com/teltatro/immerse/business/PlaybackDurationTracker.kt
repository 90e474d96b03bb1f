/*
 * Adds up how long a session actually plays. It sums the spans between resume and pause on the
 * elapsed-realtime clock, which changes to the wall clock do not affect. Every public method is
 * synchronized, so calls from different threads share one consistent state. finish closes any open
 * span and builds the report exactly once.
 */
package com.teltatro.immerse.business

import android.os.SystemClock
import java.util.UUID
import kotlin.math.max

class PlaybackDurationTracker @JvmOverloads constructor(
    private val source: ServiceType,
    private val sessionId: String = UUID.randomUUID().toString(),
    private val sessionCreatedAt: Long = SystemClock.elapsedRealtime()
) {
    private var accumulatedMillis = 0L
    private var playingSince: Long? = null
    private var finished = false

    @Synchronized
    fun resume() {
        // A second resume while already playing keeps the first start time; resume after finish
        // does nothing.
        if (finished || playingSince != null) return
        playingSince = SystemClock.elapsedRealtime()
    }

    @Synchronized
    fun pause() {
        if (finished) return
        addElapsed(SystemClock.elapsedRealtime())
    }

    @Synchronized
    fun finish(): PlaybackDurationReport? {
        // Any later finish returns null, so a session yields at most one report.
        if (finished) return null
        addElapsed(SystemClock.elapsedRealtime())
        finished = true
        return PlaybackDurationReport(
            sessionId = sessionId,
            source = source,
            durationMillis = accumulatedMillis,
            sessionCreatedAtElapsedRealtimeMillis = sessionCreatedAt
        )
    }

    private fun addElapsed(now: Long) {
        // Without an open span (paused or never resumed), nothing is added.
        val startedAt = playingSince ?: return
        // Negative spans count as zero. Example: resume at 1000 and pause at 3500 adds 2500.
        accumulatedMillis += max(0L, now - startedAt)
        playingSince = null
    }
}
