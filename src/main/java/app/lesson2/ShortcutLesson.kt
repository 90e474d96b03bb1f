/*
 * Lesson preset to the shortcut type with new client info; process starts as an empty list.
 */
package app.lesson2

import app.data.session.TimedItem
import com.teltatro.data.bean.unproguard.ClientInfo

class ShortcutLesson : Lesson() {
    var lid: String? = null
    var process: List<TimedItem> = emptyList()

    init {
        type = LESSON_TYPE_SHORTCUT
        env = ClientInfo()
    }
}
