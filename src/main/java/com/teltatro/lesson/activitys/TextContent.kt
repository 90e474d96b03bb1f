/*
 * Text is either a plain string or a structured sentence, and the sealed Serializable hierarchy
 * allows exhaustive matching.
 */
package com.teltatro.lesson.activitys

import com.teltatro.data.bean.unproguard.common.Sentence2
import java.io.Serializable

sealed class TextContent : Serializable {
    data class PlainText(val text: String) : TextContent()
    data class StructuredText(val sentence: Sentence2) : TextContent()
}
