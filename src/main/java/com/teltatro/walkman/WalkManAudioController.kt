/*
 * Sends playback commands to WalkManAudioService as intents built on the application context, and
 * passes observer registration through to the shared EntryCache. play puts the entry and speed
 * into a START_PLAY intent and passes the start to WalkManAudioService.runStartAllowed as a block.
 * If the platform refuses the foreground start, the entry's playState is set to 5 and EntryCache
 * notifies its observers, so anything registered through addObserver sees the failed entry.
 * stopPlayback calls the service's static runStopBlocked, while release sends a RELEASE action.
 */
package com.teltatro.walkman

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import com.teltatro.immerse.business.EntryCache
import com.teltatro.immerse.business.EntryObserver
import com.teltatro.immerse.items.AudioEntry

class WalkManAudioController(context: Context) {

    /**
     * Only the application context is kept, so an Activity passed in is not retained past this
     * call.
     */
    private val appContext = context.applicationContext

    /**
     * Catches the two exceptions startForegroundService can throw when the OS disallows the start
     * or a permission is missing. Instead of crashing, it marks the entry with playState 5 and
     * pushes it through EntryCache so observers can update.
     */
    private fun startServiceSafely(intent: Intent, audioEntry: AudioEntry) {
        try {
            ContextCompat.startForegroundService(appContext, intent)
        } catch (exc: IllegalStateException) {
            Log.e("WalkmanAudioController", "系统拒绝启动随身听服务", exc)
            audioEntry.playState = 5
            EntryCache.getInstance().notifyEntryChanged(audioEntry)
        } catch (exc: SecurityException) {
            Log.e("WalkmanAudioController", "随身听服务启动权限不足", exc)
            audioEntry.playState = 5
            EntryCache.getInstance().notifyEntryChanged(audioEntry)
        }
    }

    fun addObserver(observer: EntryObserver) {
        EntryCache.getInstance().addObserver(observer)
    }

    fun stopPlayback() {
        WalkManAudioService.runStopBlocked()
    }

    fun removeObserver(observer: EntryObserver) {
        EntryCache.getInstance().deleteObserver(observer)
    }

    fun play(audioEntry: AudioEntry, speed: Float) {
        val intent = Intent(appContext, WalkManAudioService::class.java).apply {
            action = "com.teltatro.walkman.action.START_PLAY"
            putExtra("com.teltatro.walkman.extra.AUDIO_ENTRY", audioEntry)
            putExtra("com.teltatro.walkman.extra.AUDIO_SPEED", speed)
        }
        // The start is not run directly; it goes as a block to runStartAllowed, which decides when
        // the block runs.
        WalkManAudioService.runStartAllowed {
            startServiceSafely(intent, audioEntry)
        }
    }

    fun release() {
        val intent = Intent(appContext, WalkManAudioService::class.java).apply {
            action = "com.teltatro.walkman.action.RELEASE"
        }
        // A plain startService can throw IllegalStateException under background start limits. In
        // that case the same intent is passed to stopService.
        try {
            appContext.startService(intent)
        } catch (_: IllegalStateException) {
            appContext.stopService(intent)
        }
    }

}
