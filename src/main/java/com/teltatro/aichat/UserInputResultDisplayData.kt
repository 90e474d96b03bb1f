/*
 * Holds what is shown for the result of one user input. That covers the pronunciation level,
 * feedback, sentence, original and corrected text, audio as a string and as a path, the turn data
 * and the assistant attempts. Every field except state has an empty or zero default.
 */
package com.teltatro.aichat

import assistant.AssistantReply
import assistant.UserTurnData
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord

data class UserInputResultDisplayData(
    val state: PronunciationLevel,
    val feedbackText: String = "",
    val sentence: Sentence<CHWord> = Sentence(),
    val originText: String = "",
    val correctedText: String = "",
    val durationSec: Int = 0,
    val listenAudio: String = "",
    val listenAudioPath: String = "",
    val userMessageId: String = "",
    val processData: UserTurnData = UserTurnData(),
    val attempts: List<AssistantReply> = emptyList(),
    val safetyBlockCount: Int = 0,
    val showAssistantFeedback: Boolean = false,
)
