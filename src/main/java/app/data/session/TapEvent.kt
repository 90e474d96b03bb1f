/*
 * Mutable holder of one event string, extending Fragment2, with three predefined tap event codes.
 */
package app.data.session

class TapEvent @JvmOverloads constructor(
        var e: String = ""
) : Fragment2() {
    companion object {
        const val EVENT_TAP_NEW_WORD = "tap_nw"
        const val EVENT_TAP_NEW_GRAMMAR = "tap_ng"
        const val EVENT_TAP_ANSWER_GRAMMAR = "tap_ansg"
    }
}
