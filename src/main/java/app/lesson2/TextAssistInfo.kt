/*
 * Holds an assist code and message with original, corrected and plain text.
 */
package app.lesson2

class TextAssistInfo {
    var assistCode: Int = 0
    var assistMsg: String? = null
    var correctedText: String? = null
    var originalText: String? = null
    var text: String = ""
}
