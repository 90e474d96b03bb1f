/*
 * Lesson whose type is taken from the constructor argument, so any string is accepted.
 */
package app.lesson2

import app.data.session.TimedItem
import com.teltatro.data.bean.unproguard.ClientInfo

class TypedLesson(type: String) : Lesson() {
    var lid: String? = null
    var process: List<TimedItem> = emptyList()

    init {
        // The prefix is needed because the parameter shadows the inherited property.
        this.type = type
        env = ClientInfo()
    }
}
