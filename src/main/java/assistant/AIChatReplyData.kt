/*
 * Bundles the reply contents with an integer flag named ended, which defaults to zero.
 */
package assistant

data class AIChatReplyData(
    var replies: List<AIChatReplyContent> = emptyList(),
    var ended: Int = 0
)
