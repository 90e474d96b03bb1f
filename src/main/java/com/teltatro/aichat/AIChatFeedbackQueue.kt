/*
 * Plays a batch of chat replies one at a time through the listener. start loads the batch and
 * speaks the first reply. Each finished or failed callback for the current message id then speaks
 * the next reply. When the batch runs out, the listener gets the count passed to start and busy
 * drops. Busy changes are reported only on real transitions.
 */
package com.teltatro.aichat

import assistant.AIChatReplyContent

class AIChatFeedbackQueue(
    private val listener: Listener
) {

    interface Listener {
        fun onSpeak(messageId: String, reply: AIChatReplyContent)
        fun onQueueEmpty(count: Int)
        fun onBusyChanged(busy: Boolean)
        fun buildMessageId(reply: AIChatReplyContent): String
    }

    private val replyQueue = mutableListOf<AIChatReplyContent>()
    /**
     * Id of the reply being spoken. Callbacks for any other id are ignored, so stale finishes from
     * an earlier batch cannot advance this one.
     */
    private var currentMessageId: String? = null
    private var remainingCount = 0
    private var busy = false

    fun reset() {
        replyQueue.clear()
        currentMessageId = null
        remainingCount = 0
        setBusy(false)
    }

    fun start(firstMessageId: String, replies: List<AIChatReplyContent>, count: Int) {
        reset()
        remainingCount = count
        replyQueue += replies

        // Nothing to speak: report the count right away.
        if (replyQueue.isEmpty()) {
            // Busy is still false here from reset, so an empty batch reports no busy change.
            listener.onQueueEmpty(count)
            return
        }

        setBusy(true)
        advanceTo(firstMessageId)
    }

    fun onMessageFinished(messageId: String) {
        if (messageId != currentMessageId) return
        advanceQueue()
    }

    fun onMessageFailed(messageId: String) {
        if (messageId != currentMessageId) return
        advanceQueue()
    }

    fun isPlayingMessage(messageId: String?): Boolean {
        return busy && messageId != null && messageId == currentMessageId
    }

    private fun advanceQueue() {
        if (replyQueue.isEmpty()) {
            val finishedCount = remainingCount
            currentMessageId = null
            listener.onQueueEmpty(finishedCount)
            setBusy(false)
            return
        }

        advanceTo(null)
    }

    private fun advanceTo(explicitMessageId: String?) {
        val next = replyQueue.removeAt(0)
        val messageId = explicitMessageId ?: listener.buildMessageId(next)
        // This is set before onSpeak, so a finish callback fired from inside onSpeak already
        // matches.
        currentMessageId = messageId
        listener.onSpeak(messageId, next)
    }

    private fun setBusy(value: Boolean) {
        if (busy == value) return
        busy = value
        listener.onBusyChanged(value)
    }
}
