/*
 * A context item whose role is fixed at 0, carrying a type code and text.
 */
package assistant

class TextChatItem : AIChatContextItem() {
    override val role: Int = 0
    var type: Int = 0
    var text: String = ""
}
