/*
 * Pairs the resulting user properties with an auth string that may be null.
 */
package economy

data class PurchaseResult(
    val props: UserProperty,
    val auth: String?
)
