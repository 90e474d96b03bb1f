/*
 * Small helpers for feedback screens: checking that a string is a web link, and turning a
 * difficulty rating into a label.
 */
package com.teltatro.aichat

import android.net.Uri
import java.util.Locale

object AIChatFeedbackUtils {

    fun isHttpUrl(value: String?): Boolean {
        if (value.isNullOrBlank()) return false
        val uri = try {
            Uri.parse(value)
        } catch (_: Throwable) {
            return false
        }
        // The scheme is compared lower-cased, so HTTPS passes too; a link without a host fails.
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        if (scheme != "http" && scheme != "https") return false
        return !uri.host.isNullOrBlank()
    }

    fun describeDifficulty(value: Int?): String? {
        return when (value) {
            1 -> "too easy"
            2 -> "just right"
            3 -> "too hard"
            else -> null
        }
    }

}
