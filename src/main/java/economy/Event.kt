/*
 * Immutable record of an event type and key; count is optional, defaulting to null.
 */
package economy

data class Event (
    val type: String,
    val key: String,
    val count: Int? = null
)
