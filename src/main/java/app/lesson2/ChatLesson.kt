/*
 * Lesson preset to the AI chat type, with fresh client info and speech turns.
 */
package app.lesson2

import com.teltatro.data.bean.unproguard.ClientInfo

class ChatLesson : Lesson() {
    var lid: String? = null
    var process: List<SpeechTurn> = emptyList()

    init {
        type = LESSON_TYPE_AI_CHAT
        env = ClientInfo()
    }
}
