/*
 * A context item whose role is fixed at 1, holding a list of reply attempts.
 */
package assistant

class PracticeChatItem : AIChatContextItem() {
    override val role: Int = 1
    var attempts: List<AssistantReply> = emptyList()
}
