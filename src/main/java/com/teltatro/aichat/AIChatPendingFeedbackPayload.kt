/*
 * Serializable holder for a chat session's JSON and its feedback type, which defaults to none.
 */
package com.teltatro.aichat

import java.io.Serializable

data class AIChatPendingFeedbackPayload(
    val sessionJson: String,
    val feedbackType: Int = FEEDBACK_TYPE_NONE
) : Serializable {
    companion object {
        const val FEEDBACK_TYPE_NONE = 0
        const val FEEDBACK_TYPE_EXPLICIT = 1
    }
}
