package com.teltatro.newgame.panda

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.teltatro.R
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.utils.FileUtils2
import com.teltatro.voice.tools.SoundEffectEngine

/**
 * The panda game's sounds: the blade's swoosh on a swipe and the question word read after a right
 * cut, at a speed that follows the question time. A completion callback waits for the word to end
 * (or runs at once when no word is playing).
 */
class PandaQuestionAudio(context: Context) {

    private val effects = SoundEffectEngine.getInstance(context)
    private val handler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    private var playing = false
    private var completion: (() -> Unit)? = null

    /**
     * The effects load on first use, so the game may start once this posts onReady.
     */
    fun prepareAll(onReady: () -> Unit) {
        handler.post(onReady)
    }

    fun playCorrect() {
        effects.playRawRes(R.raw.swoosh)
    }

    fun playWord(source: MediaSource?, speed: Float) {
        stopWord()
        val path = source?.path
        if (path.isNullOrEmpty() || !FileUtils2.fileExists(path)) {
            finishWord()
            return
        }
        try {
            val mp = MediaPlayer()
            player = mp
            mp.setDataSource(path)
            mp.setOnCompletionListener { finishWord() }
            mp.setOnErrorListener { _, _, _ ->
                finishWord()
                true
            }
            mp.prepare()
            mp.playbackParams = mp.playbackParams.setSpeed(speed)
            playing = true
            mp.start()
        } catch (e: Exception) {
            finishWord()
        }
    }

    /**
     * One-shot: runs when the word now playing ends, or at once when none is playing.
     */
    fun setCompletion(callback: () -> Unit) {
        if (playing) {
            completion = callback
        } else {
            completion = null
            callback.invoke()
        }
    }

    fun stopAll() {
        stopWord()
    }

    fun release() {
        stopWord()
        completion = null
    }

    private fun stopWord() {
        playing = false
        player?.let {
            it.setOnCompletionListener(null)
            it.release()
        }
        player = null
    }

    private fun finishWord() {
        playing = false
        player?.release()
        player = null
        val callback = completion
        completion = null
        callback?.invoke()
    }
}
