/*
 * Plays a clip of one audio file between two millisecond positions at a chosen speed, using one
 * MediaPlayer and a Timer that pauses playback when the clip's time is up. prepareAndPlay must run
 * first: it resets the player, loads the file and, once prepared, records the duration and calls
 * the optional callback. playFrom then starts, seeks and schedules a TimerTask; only the most
 * recently scheduled task may pause, checked under this object's lock. Listener callbacks report
 * prepare, play, pause and stop.
 */
package com.teltatro.utils.bussiness

import android.media.MediaPlayer
import java.util.Timer
import java.util.TimerTask

class TimeTaskAudioPlayer {
    val timer = Timer()
    val mMediaPlayer = MediaPlayer()
    var isSetup = false
    private var paused = false
    var isPlaying = false
    private var pendingSeek = false
    private var prepared = false
    private var duration = -1
    var mPlayerListener: MPlayerListener? = null
    var timeTask: TimerTask? = null

    fun pause(fromUser: Boolean = true) {
        if (mMediaPlayer.isPlaying) {
            paused = true
            isPlaying = false
            mMediaPlayer.pause()
            this.mPlayerListener?.onPause(null)
        }
    }

    /**
     * start and end are in milliseconds; an end of -1 plays to the recorded file duration.
     */
    fun playFrom(path: String?, start: Long, end: Long, speed: Float) {
        if (start < 0) {
            return
        }
        // Cancels any earlier clip's task so its timer cannot pause this new clip.
        try {
            synchronized(this) {
                timeTask?.cancel()
                timeTask = null
            }
            timer.purge()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Until handlePrepared has run, nothing is played.
        if (!prepared) {
            return
        }

        applySpeedAndStart(speed)
        if (!isPlaying) {
            return
        }
        this.mPlayerListener?.onPlay(path)
        mMediaPlayer.seekTo(start.toInt())
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                synchronized(this@TimeTaskAudioPlayer) {
                    // A task replaced by a later playFrom exits without pausing.
                    if (timeTask !== this) {
                        return
                    }
                    if (mMediaPlayer.isPlaying) {
                        pause()
                    }
                    timeTask = null
                }
            }
        }
        synchronized(this) { timeTask = timerTask }
        // The delay is scaled by speed: start 1000, end 4000 at speed 1.5 gives (4000 - 1000) /
        // 1.5 = 2000 ms.
        val duration = ((if (end == -1L) this.duration.toLong() else end) - start) / speed
        timer.schedule(timerTask, duration.toLong())
    }

    /**
     * An unsupported speed throws IllegalArgumentException, leaving isPlaying false so playFrom
     * returns early.
     */
    private fun applySpeedAndStart(speed: Float) {
        try {
            val params = mMediaPlayer.playbackParams
            params.speed = speed
            mMediaPlayer.playbackParams = params
            mMediaPlayer.start()
            pendingSeek = false
            paused = false
            isPlaying = true
        } catch (e: IllegalArgumentException) {
            pause(false)
            isPlaying = false
            return
        }
    }

    fun prepareAndPlay(filePath: String, first: (() -> Unit)?) {
        try {
            isSetup = true
            stop()
            mMediaPlayer.reset()
            mMediaPlayer.setDataSource(filePath)
            mMediaPlayer.setOnPreparedListener { handlePrepared(first, it) }
            mMediaPlayer.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
            prepared = false
            isSetup = false
        }
    }

    private fun handlePrepared(first: (() -> Unit)?, mediaPlayer: MediaPlayer) {
        prepared = true
        this.mPlayerListener?.onPrepared()
        duration = mediaPlayer.duration
        first?.invoke()
    }

    fun stop() {
        try {
            timeTask?.cancel()
            timer.purge()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // prepared is cleared only when audio was playing, so a paused player stays ready for
        // playFrom.
        if (mMediaPlayer.isPlaying) {
            mMediaPlayer.stop()
            prepared = false
            isPlaying = false
            this.mPlayerListener?.onStop(null)
        }
    }

    interface MPlayerListener {
        fun onStop(path: String?)

        fun onPause(path: String?)

        fun onPrepared()

        fun onPlay(path: String?)
    }

}
