package assistant

/**
 * One judged user turn of an AI chat analysis. index counts the user's messages from 0; result is
 * 1 when the turn was fine, 2 for an error and 3 for a suggestion; message is the text shown.
 */
class FeedbackItem {
    var index: Int = -1
    var result: Int = 0
    var message: String? = null
}
