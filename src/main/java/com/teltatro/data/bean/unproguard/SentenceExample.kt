/*
 * Sentence content with optional tags, screenshot and context lines, each pairing an integer role
 * with text.
 */
package com.teltatro.data.bean.unproguard

class SentenceExample(
        val tags: List<String>? = null,
        val content: String = "",
        val context: List<ContextLine>? = null,
        val screenshot: String? = null
) {
       class ContextLine(
            val role: Int,
            val text: String
    )
}
