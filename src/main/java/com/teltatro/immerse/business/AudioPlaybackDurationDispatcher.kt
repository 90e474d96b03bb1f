/*
 * Passes each playback duration report to every listener registered in this process-wide
 * singleton. The copy-on-write set drops duplicate registrations. It also lets a listener add or
 * remove listeners during dispatch without breaking the loop.
 */
package com.teltatro.immerse.business

import android.util.Log
import java.util.concurrent.CopyOnWriteArraySet

object AudioPlaybackDurationDispatcher {
    private const val tag = "AudioPlaybackDuration"
    private val listeners = CopyOnWriteArraySet<PlaybackEventListener>()

    @JvmStatic
    fun addListener(listener: PlaybackEventListener) {
        listeners.add(listener);
    }

    @JvmStatic
    fun removeListener(listener: PlaybackEventListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun dispatch(report: PlaybackDurationReport) {
        for (item in listeners) {
            try {
                item.onPlaybackEvent(report);
            } catch (e: Exception) {
                Log.w(tag, "Listener failed to handle playback duration report", e)
            }
        }

    }
}
