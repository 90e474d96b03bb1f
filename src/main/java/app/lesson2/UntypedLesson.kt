/*
 * Lesson that sets no type, so type stays null and is never serialized.
 */
package app.lesson2

import app.data.session.TimedItem
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.teltatro.data.bean.unproguard.ClientInfo

/**
 * Jackson ignores the inherited type property when writing JSON and when reading it.
 */
@JsonIgnoreProperties(value = ["type"])
class UntypedLesson : Lesson() {
    var lid: String? = null
    var process: List<TimedItem> = emptyList()

    init {
        env = ClientInfo()
    }
}
