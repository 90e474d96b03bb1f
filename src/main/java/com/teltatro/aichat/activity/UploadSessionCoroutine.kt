/*
 * Sends the session id through a SessionTask and logs the outcome under the AIChatActivity tag.
 * The three callbacks cover a success code, a failure code and an exception message.
 */
package com.teltatro.aichat.activity

import com.zalsalix.ext.log
import com.zalsalix.network.tasks.SessionTask

internal suspend fun uploadAiChatSession(sessionId: String) {
    try {
        val request = SessionTask(info = sessionId)
        request.getCode(
            { code: Int -> log("aiChatSession send success code=$code", "AIChatActivity") },
            { code: String? -> log("aiChatSession send fail code=$code", "AIChatActivity") },
            { err: String? -> log("aiChatSession send exception=$err", "AIChatActivity") }
        )
    } catch (e: Throwable) {
        // Any throwable raised while building or starting the request is logged with its message
        // and not rethrown.
        log("aiChatSession build exception=${e.message}", "AIChatActivity")
    }
}
