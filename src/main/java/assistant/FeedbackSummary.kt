/*
 * Groups a score, a list of feedback items, a takeaway and an optional form link.
 */
package assistant

class FeedbackSummary {
    var formLinkInfo: FormLinkInfo? = null
    var score: Int = 0
    var feedbackList: List<FeedbackItem> = emptyList()
    var keyTakeaway: String = ""
}
