/*
 * Runs a press-to-talk speech capture flow in which button taps and recognizer callbacks drive a
 * small state machine through preparing, recording and waiting for the transcript. The flags
 * preparing, recording and waitingStt together decide whether a flow is active, and stopping marks
 * that a transcript has been requested. Every ending goes through resetState, which clears the
 * flags, cancels the three coroutine jobs and restores the button. The jobs run in the supplied
 * scope and enforce a 5 s wait for readiness, a 30 s recording cap and a 5 s silence limit.
 * Outcomes go to the optional listener.
 */
package com.teltatro.aichat

import android.os.Bundle
import app.exercise.TimedText
import com.teltatro.aichat.views.ChatButton
import com.zalsalix.ext.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * With a micPermissionRequester, recording starts only when the requester invokes the lambda it is
 * given. Without one, recording starts at once. A null listener means every outcome is silently
 * dropped.
 */
class SpeechChatController(
    private val chatButton: ChatButton,
    private val recognizer: SpeechRecognizer2,
    private val coroutineScope: CoroutineScope,
    private val listener: ChatListener? = null,
    private val micPermissionRequester: ((() -> Unit) -> Unit)? = null,
) {
    companion object {
        private const val TAG = "SpeechChatController"
        /**
         * Measured from recordStartMillis. Within this window an end of speech keeps the recording
         * UI, and error 5 restarts the recognizer instead of ending the flow.
         */
        private const val RETRY_WINDOW_MS = 5_000L

        // Guard timeout for initial "waiting speech to start" phase.
        private const val PREPARE_TIMEOUT_MS = 5_000L
        // Poll interval for silence watchdog while recording.
        private const val WATCHDOG_POLL_MS = 200L
        // Auto-finish when no speech is detected for this duration.
        private const val SILENCE_TIMEOUT_MS = 5_000L
        // Consider current frame as speech if RMS is above this threshold.
        private const val RMS_SPEECH_THRESHOLD = 2.0f
    }
    /**
     * Only onResult and onError must be implemented; the other callbacks default to no-ops.
     */
    interface ChatListener {
        fun onResult(result: TimedText)
        fun onNoSpeech() {}
        fun onPartialResult(partialText: String) {}
        /** 空闲状态下长按录音按钮。 */
        fun onIdleLongPress() {}
        fun onEmptyResult() {}
        fun onRecordingStart() {}
        /**
         * Receives recognizer codes as passed through, except that 5 goes to onEmptyResult; the
         * prepare timeout reports 7.
         */
        fun onError(error: Int)
        /**
         * Receives isFlowActive after each transition, so it is also true while preparing and
         * while awaiting the transcript.
         */
        fun setRecordingState(recording: Boolean) {}
    }
    private var timerJob: Job? = null
    private var silenceWatchdogJob: Job? = null
    private var prepareTimeoutJob: Job? = null

    private var preparing = false
    private var recording = false
    private var waitingStt = false
    /**
     * External gate: it disables the button and refuses new starts, but it does not stop a flow
     * that is already running.
     */
    private var requestBlocked = false
    /**
     * True from a successful stopRecordingForResult until resetState. It blocks a second stop and
     * ends the watchdog loop.
     */
    private var stopping = false
    /**
     * Refreshed on beginning of speech, on loud RMS frames and on a no-match retry; the silence
     * watchdog measures from it.
     */
    private var lastSpeechMillis = 0L
    private var speechDetected = false
    private var recordStartMillis = 0L
    /**
     * Written by the timer job each tick and later used as the result duration.
     */
    private var elapsedSeconds = 0
    /**
     * Cleared only on user-initiated starts, so onNoSpeech fires at most once per flow.
     */
    private var noSpeechNotified = false

    init {
        chatButton.binding.chatCard.setOnClickListener {
            startRecording()
        }
        // Returning true consumes the long press, so the click listener does not also start a
        // recording.
        chatButton.binding.chatCard.setOnLongClickListener {
            if (!isFlowActive()) {
                listener?.onIdleLongPress()
            }
            true
        }
        chatButton.binding.deleteIcon.setOnClickListener {
            cancelRecording()
        }
        chatButton.binding.send.setOnClickListener {
            finishAndSendRecording()
        }

        recognizer.setListener(object : SpeechListener {
            override fun onBeginningOfSpeech() {
                log("onBeginningOfSpeech", TAG)
                speechDetected = true
                lastSpeechMillis = System.currentTimeMillis()
            }
            override fun onReadyForSpeech(params: Bundle?) {
                // Only the first ready callback of a preparing phase is accepted. After a no-match
                // restart, preparing is false, so the original start time, timer and watchdog are
                // kept.
                if (!preparing) {
                    log("onReadyForSpeech ignored: isPreparing=false", TAG)
                    return
                }
                log("onReadyForSpeech accepted", TAG)
                preparing = false
                cancelPrepareTimeout()
                recording = true
                speechDetected = false
                stopping = false
                recordStartMillis = System.currentTimeMillis()
                lastSpeechMillis = System.currentTimeMillis()
                elapsedSeconds = 0
                chatButton.setLoading(false)
                chatButton.showSpeakingState()
                startTimer()
                refreshButtonState()
                notifyRecordingState()
                startSilenceWatchdog()
            }
            override fun onRmsChanged(rmsdB: Float) {
                // Frames that arrive while preparing or waiting never count as speech. The
                // comparison is strict: 2.5 counts, 2.0 does not.
                if (!recording) return
                if (rmsdB > RMS_SPEECH_THRESHOLD) {
                    speechDetected = true
                    lastSpeechMillis = System.currentTimeMillis()
                }
            }

            override fun onEndOfSpeech() {
                // Auto-stop path: keep recording UI until STT result/error arrives.
                if (recording && isInNoMatchWindow()) {
                    log("onEndOfSpeech within NO_MATCH retry window -> keep recording UI and timer", TAG)
                    return
                }
                // Outside the retry window this moves to waiting for the transcript. When not
                // recording, stopRecordingForResult returns false and nothing changes.
                stopRecordingForResult()
            }
            override fun onResults(result: TimedText) {
                // Callbacks that arrive after resetState has cleared the flags are dropped here.
                if (!isFlowActive() && !stopping) {
                    log("onResults ignored: flowInactive=true", TAG)
                    return
                }
                // Handles results that arrive while still recording, with no end of speech first;
                // if already stopped, this does nothing.
                stopRecordingForResult()
                // The duration comes from the panel timer, not the recognizer. For example, a
                // timer at 7 gives 7000 ms.
                val fixedDurationMs = elapsedSeconds.coerceAtLeast(0) * 1000
                log("onResults handled: textLen=${result.text.length}, duration=${result.duration}, panelSeconds=$elapsedSeconds", TAG)
                waitingStt = false
                val fixedResult = TimedText(fixedDurationMs, result.text)

                // A blank transcript resets the button fully. A non-blank one uses keepButton =
                // true, which leaves the sending UI as it is.
                if (result.text.isBlank()) {
                    chatButton.setSendLoading(false)
                    listener?.onEmptyResult()
                    resetState(keepButton = false, showTip = false)
                    return
                }

                listener?.onResult(fixedResult)
                resetState(keepButton = true, showTip = true)
            }
            override fun onError(error: Int) {
                if (!isFlowActive() && !stopping) {
                    log("onError ignored: flowInactive=true error=$error", TAG)
                    return
                }
                if (shouldRetryOnNoMatch(error)) {
                    // Computed only for the log line.
                    val elapsed = (System.currentTimeMillis() - recordStartMillis).coerceAtLeast(0L)
                    log("onError NO_MATCH within retry window elapsedMs=$elapsed -> restart startListen", TAG)
                    lastSpeechMillis = System.currentTimeMillis()
                    // The recording flag, timer and watchdog are left running. Refreshing
                    // lastSpeechMillis gives the watchdog a fresh 5 s.
                    recognizer.startRecording()
                    return
                }
                log("onError handled: error=$error", TAG)
                // During preparing, any error except 5 and 2 is treated as no speech, reported at
                // most once.
                if (preparing && error != 5 && error != 2) {
                    notifyNoSpeechOnce()
                }
                waitingStt = false
                chatButton.setSendLoading(false)
                // Error 5 outside the retry window is reported as an empty result rather than an
                // error.
                if (error == 5) {
                    listener?.onEmptyResult()
                } else {
                    listener?.onError(error)
                }
                resetState(keepButton = false, showTip = false)
            }

            override fun onPartialResults(partialResults: String) {
                log("onPartialResults len=${partialResults.length}", TAG)
                listener?.onPartialResult(partialResults)
            }

            override fun onBufferReceived(buffer: ByteArray) {}
        })

        refreshButtonState()
    }

    // 1) Timer ticks every second, displays progress in ChatButton.
    private fun startTimer() {
        // Counts 0 to 30 inclusive, showing 0 at once. At 30, about 30 s later, it calls
        // finishAndSendRecording, which does nothing unless still recording.
        timerJob?.cancel()
        timerJob = coroutineScope.launch {
            var seconds = 0
            while (seconds <= 30) {
                elapsedSeconds = seconds
                chatButton.setTimeCount(seconds)
                if (seconds == 30) {
                    log("timer reach 30s -> auto finish", TAG)
                    finishAndSendRecording()
                    break
                }
                delay(1000L)
                seconds++
            }
        }
    }

    private fun cancelTimer() {
        timerJob?.cancel()
    }

    private fun startPrepareTimeout() {
        cancelPrepareTimeout()
        // If readiness never arrives within 5 s, the recognizer is cancelled, error 7 is reported
        // and the flow resets.
        prepareTimeoutJob = coroutineScope.launch {
            delay(PREPARE_TIMEOUT_MS)
            if (preparing) {
                log("prepareTimeout ${PREPARE_TIMEOUT_MS}ms -> cancel and reset", TAG)
                notifyNoSpeechOnce()
                recognizer.cancelRecording()
                listener?.onError(7)
                resetState(keepButton = false, showTip = false)
            }
        }
    }

    private fun cancelPrepareTimeout() {
        prepareTimeoutJob?.cancel()
        prepareTimeoutJob = null
    }

    private fun startSilenceWatchdog() {
        cancelSilenceWatchdog()
        silenceWatchdogJob = coroutineScope.launch {
            // Example: with the last speech at time t and polls every 200 ms, finishing happens at
            // the first poll at or after t + 5000.
            while (recording && !stopping) {
                val now = System.currentTimeMillis()
                if (now - lastSpeechMillis >= SILENCE_TIMEOUT_MS) {
                    log("silenceWatchdog timeout 5s -> auto finish", TAG)
                    finishAndSendRecording()
                    break
                }
                delay(WATCHDOG_POLL_MS)
            }
        }
    }

    private fun cancelSilenceWatchdog() {
        silenceWatchdogJob?.cancel()
        silenceWatchdogJob = null
    }

    // 2) Manual cancel button.
    private fun cancelRecording() {
        if (!isFlowActive()) {
            log("cancelRecording ignored: flowInactive", TAG)
            return
        }
        log("cancelRecording", TAG)
        // Suppresses no-speech reporting so that a manual cancel is not also reported as silence;
        // resetState then shows the record tip.
        suppressNoSpeechNotice()
        cancelTimer()
        recognizer.cancelRecording()
        resetState(keepButton = false, showTip = true)
    }

    // 3) Manual finish button.
    private fun finishAndSendRecording() {
        // Proceeds only on a real recording-to-waiting transition. Once the recognizer is reset,
        // the flow ends only when onResults or onError calls resetState.
        if (!stopRecordingForResult()) {
            log("finishAndSendRecording ignored: isRecording=$recording isStoppingForResult=$stopping", TAG)
            return
        }
        log("finishAndSendRecording start", TAG)
        recognizer.reset()
    }

    // 5) Press start button to begin listening.
    private fun startRecording() {
        if (isFlowActive() || requestBlocked) {
            log("startRecording blocked: flowActive=${isFlowActive()}, isRequestBlocked=$requestBlocked, preparing=$preparing, recording=$recording, waitingStt=$waitingStt", TAG)
            return
        }
        val requester = micPermissionRequester
        if (requester == null) {
            startRecordingNow()
            return
        }
        log("startRecording request mic permission", TAG)
        // startRecordingInternal re-checks the state, since it can change while permission is
        // being requested.
        requester.invoke { startRecordingNow() }
    }

    private fun startRecordingNow() {
        startRecordingInternal(isAutoRetry = false)
    }

    private fun startRecordingInternal(isAutoRetry: Boolean) {
        if (isFlowActive() || requestBlocked) {
            log("startRecordingInternal blocked: flowActive=${isFlowActive()}, isRequestBlocked=$requestBlocked, preparing=$preparing, recording=$recording, waitingStt=$waitingStt", TAG)
            return
        }
        log("startRecording begin fromAutoRetry=$isAutoRetry", TAG)
        // Only user-initiated starts reset the no-speech guard and notify onRecordingStart.
        if (!isAutoRetry) {
            noSpeechNotified = false
            listener?.onRecordingStart()
        }
        // Keep loading and button disabled while preparing recording.
        preparing = true
        chatButton.setLoading(true)
        refreshButtonState()
        notifyRecordingState()
        recognizer.startRecording()
        startPrepareTimeout()
    }

    // 6) Common reset logic after success/failure/cancel.
    private fun resetState(keepButton: Boolean, showTip: Boolean) {
        log("resetState preparing=$preparing recording=$recording waitingStt=$waitingStt stopping=$stopping", TAG)
        preparing = false
        recording = false
        waitingStt = false
        stopping = false
        speechDetected = false
        lastSpeechMillis = 0L
        recordStartMillis = 0L
        elapsedSeconds = 0
        cancelTimer()
        cancelSilenceWatchdog()
        cancelPrepareTimeout()
        if (!keepButton) {
            chatButton.setLoading(false)
            chatButton.setSendLoading(false)
            chatButton.showRecordTip(showTip)
        }
        refreshButtonState()
        notifyRecordingState()
    }

    // 7) Cancel the current flow if one is active.
    fun cancelIfActive(): Boolean {
        // Returns whether a flow was actually cancelled.
        if (!isFlowActive()) return false
        cancelRecording()
        return true
    }

    fun start() {
        startRecording()
    }

    // Prevents the no-speech callback from firing for the current flow.
    fun suppressNoSpeechNotice() {
        noSpeechNotified = true
    }

    fun setRequestBlocked(blocked: Boolean) {
        log("setRequestBlocked blocked=$blocked", TAG)
        requestBlocked = blocked
        refreshButtonState()
    }

    private fun isFlowActive(): Boolean = preparing || recording || waitingStt

    private fun isInNoMatchWindow(): Boolean {
        // A zero start time means readiness was never reached or the state was reset, so no retry
        // window applies.
        if (recordStartMillis <= 0L) return false
        val elapsed = (System.currentTimeMillis() - recordStartMillis).coerceAtLeast(0L)
        // Example: ready at 1000 and end of speech at 4000 gives 3000 ms, which is inside the
        // window; at 7000 it gives 6000 ms, which is outside.
        return elapsed >= 0L && elapsed <= RETRY_WINDOW_MS
    }

    private fun stopRecordingForResult(): Boolean {
        // Returns true only for the single transition out of recording, so repeated finish
        // triggers (timer, watchdog, send, end of speech) collapse into one.
        if (!recording || stopping || waitingStt) return false
        stopping = true
        cancelTimer()
        cancelSilenceWatchdog()
        recording = false
        waitingStt = true
        chatButton.startSending()
        refreshButtonState()
        notifyRecordingState()
        return true
    }

    // Error code 5 is the recognizer's no-match error.
    private fun shouldRetryOnNoMatch(error: Int): Boolean {
        if (error != 5) return false
        if (stopping || !recording) return false
        return isInNoMatchWindow()
    }

    private fun notifyRecordingState() {
        listener?.setRecordingState(isFlowActive())
    }

    private fun refreshButtonState() {
        val flowActive = isFlowActive()
        // Blocked means disabled, and idle means enabled. During a flow the button is usable only
        // while recording, so that send and delete work, and it stays disabled while preparing and
        // waiting.
        val enabled = if (requestBlocked) {
            false
        } else if (!flowActive) {
            true
        } else {
            recording
        }
        log("applyButtonEnableState enable=$enabled blocked=$requestBlocked flowActive=$flowActive recording=$recording", TAG)
        chatButton.setInteractive(enabled)
    }

    private fun notifyNoSpeechOnce() {
        if (noSpeechNotified) return
        noSpeechNotified = true
        listener?.onNoSpeech()
    }
}
