/*
 * Timed item extended with a, s and kp, defaulting to null, zero and empty.
 */
package app.lesson2

import app.data.session.TimedItem

class ProcessStep : TimedItem() {
    var a: String? = null
    var s: Int = 0
    var kp: String = ""
}
