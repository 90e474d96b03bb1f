package com.teltatro.aichat

import android.os.Bundle
import app.exercise.TimedText

/**
 * Events of a [SpeechRecognizer2]. Error codes are the recognizer's own: 1 unavailable, 2 network,
 * 3 audio, 5 no match, 6 busy, 99 any other failure.
 */
interface SpeechListener {
    fun onBeginningOfSpeech()
    fun onReadyForSpeech(params: Bundle?)
    fun onRmsChanged(rmsdB: Float)
    fun onEndOfSpeech()
    fun onResults(result: TimedText)
    fun onError(error: Int)
    fun onPartialResults(partialResults: String)
    fun onBufferReceived(buffer: ByteArray)
}
