/*
 * Holds the recommended replacement mode; the fallback is always DIRECT.
 */
package com.teltatro.premium

data class PurchaseMethod(
    val recommended: ReplacementMode
) {
    val fallback: ReplacementMode
        get() = ReplacementMode.DIRECT
}
