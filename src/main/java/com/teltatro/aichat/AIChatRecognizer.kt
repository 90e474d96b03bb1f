/*
 * Drives the platform SpeechRecognizer for the AI chat in Mandarin and forwards its callbacks to a
 * single SpeechListener. init creates the recognizer after releasing any earlier one, and
 * setListener stores the receiver. setUpListener must then attach the internal callback object,
 * because until it does no platform event reaches the listener. startRecording sets the recording
 * flag and stamps the start time; onResults and onError clear the flag, and the elapsed time
 * becomes the duration of the TimedText result. toChatError folds the platform's error codes into
 * the listener's smaller set.
 */
package com.teltatro.aichat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import app.exercise.TimedText
import com.teltatro.MainApplication

/**
 * The AI chat's [SpeechRecognizer2] on the platform recognizer, listening for Mandarin. The
 * platform's error codes are turned into the codes [SpeechListener] names.
 */
class AIChatRecognizer : SpeechRecognizer2 {

    /**
     * This is null until init succeeds and again after release. Every call reaches it through ?.,
     * so a missing recognizer does nothing, except in startRecording, which reports
     * ERROR_UNAVAILABLE instead.
     */
    private var recognizer: SpeechRecognizer? = null
    private var listener: SpeechListener? = null
    /**
     * startRecording sets this, and cancelRecording, release, onError and onResults clear it;
     * stopRecording leaves it set until the final result or error arrives.
     */
    private var recording = false
    private var startMillis = 0L

    /** True when the device offers a speech recognition service. */
    fun diagnoseSystem(): Boolean =
        runCatching { SpeechRecognizer.isRecognitionAvailable(MainApplication.getContext()) }.getOrDefault(false)

    /**
     * This does the same as init; the new recognizer still has no callback until setUpListener
     * runs.
     */
    fun initRecognizer(context: Context) = init(context)

    /** Routes the platform recognizer's events to the listener given through setListener. */
    fun setUpListener() {
        recognizer?.setRecognitionListener(platformListener)
    }

    fun isInitialized(): Boolean = recognizer != null

    override fun init(context: Context) {
        // Any previous recognizer is destroyed first, so calling init twice leaves only one alive.
        // If creation throws, recognizer stays null instead of the exception propagating.
        release()
        recognizer = runCatching { SpeechRecognizer.createSpeechRecognizer(context) }.getOrNull()
    }

    override fun setListener(listener: SpeechListener) {
        this.listener = listener
    }

    override fun startRecording() {
        val current = recognizer
        if (current == null) {
            listener?.onError(ERROR_UNAVAILABLE)
            return
        }
        recording = true
        // This is the start of the result's duration: a result that arrives 2,500 ms later yields
        // a TimedText of 2500.
        startMillis = System.currentTimeMillis()
        // The free-form model with partial results enabled lets onPartialResults receive the top
        // hypothesis while the user is still speaking.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, LANGUAGE)
            .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        current.startListening(intent)
    }

    override fun stopRecording() {
        // The recording flag stays true here; it is cleared when the final onResults or onError
        // comes back.
        recognizer?.stopListening()
    }

    override fun cancelRecording() {
        // The flag is cleared at once instead of waiting for a callback.
        recording = false
        recognizer?.cancel()
    }

    override fun isRecording(): Boolean = recording

    /** Ends the recording; the result of what was heard still arrives through onResults. */
    override fun reset() {
        stopRecording()
    }

    override fun release() {
        recording = false
        recognizer?.destroy()
        recognizer = null
    }

    private val platformListener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {
            listener?.onReadyForSpeech(params)
        }

        override fun onBeginningOfSpeech() {
            listener?.onBeginningOfSpeech()
        }

        override fun onRmsChanged(rmsdB: Float) {
            listener?.onRmsChanged(rmsdB)
        }

        override fun onBufferReceived(buffer: ByteArray?) {
            // A null buffer is dropped, because the listener takes a non-null ByteArray.
            buffer?.let { listener?.onBufferReceived(it) }
        }

        override fun onEndOfSpeech() {
            listener?.onEndOfSpeech()
        }

        override fun onError(error: Int) {
            recording = false
            listener?.onError(toChatError(error))
        }

        override fun onResults(results: Bundle?) {
            recording = false
            // coerceAtLeast keeps the span from going negative if the wall clock moved back, and
            // startMillis is the stamp of the most recent startRecording.
            val duration = (System.currentTimeMillis() - startMillis).coerceAtLeast(0L).toInt()
            listener?.onResults(TimedText(duration, firstText(results)))
        }

        override fun onPartialResults(partialResults: Bundle?) {
            // When no hypothesis is present, the listener receives an empty string.
            listener?.onPartialResults(firstText(partialResults))
        }

        override fun onEvent(eventType: Int, params: Bundle?) {}
    }

    /**
     * This takes the top hypothesis of RESULTS_RECOGNITION; a null bundle, a missing list or an
     * empty list all give an empty string.
     */
    private fun firstText(results: Bundle?): String =
        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull().orEmpty()

    /**
     * For example, ERROR_SPEECH_TIMEOUT becomes 5, the same code as a failed match, and any
     * platform code not listed here becomes 99.
     */
    private fun toChatError(error: Int): Int = when (error) {
        SpeechRecognizer.ERROR_NO_MATCH, SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> ERROR_NO_MATCH
        SpeechRecognizer.ERROR_NETWORK, SpeechRecognizer.ERROR_NETWORK_TIMEOUT, SpeechRecognizer.ERROR_SERVER -> ERROR_NETWORK
        SpeechRecognizer.ERROR_AUDIO -> ERROR_AUDIO
        SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> ERROR_BUSY
        SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS, SpeechRecognizer.ERROR_CLIENT -> ERROR_UNAVAILABLE
        else -> ERROR_OTHER
    }

    companion object {
        private const val LANGUAGE = "zh-CN"
        const val ERROR_UNAVAILABLE = 1
        const val ERROR_NETWORK = 2
        const val ERROR_AUDIO = 3
        const val ERROR_NO_MATCH = 5
        const val ERROR_BUSY = 6
        const val ERROR_OTHER = 99
    }
}
