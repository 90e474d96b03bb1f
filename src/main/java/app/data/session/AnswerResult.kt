/*
 * Mutable data holder extending Fragment2, with two status constants, 1 and 2.
 */
package app.data.session

class AnswerResult @JvmOverloads constructor(
        var s: Int = 0,
        var l: String = "",
        var r: String? = null
) : Fragment2() {
    companion object {
        const val STATUS_CORRECT = 1
        const val STATUS_WRONG = 2
    }
}
