package assistant

/**
 * One earlier turn of an AI chat, sent back to the server as context: role 0 is a text message,
 * 1 a practice exchange.
 */
abstract class AIChatContextItem {
    abstract val role: Int
}
