/*
 * Holds one compiled pattern cell and renders it back to pattern text: the delimiter picks the
 * brackets and the consumption picks the wildcard marker.
 */
package com.zalsalix.utils.richsentencepattern

data class CompiledPatternCell(
    val delimiter: PatternDelimiter,
    val consumption: PatternConsumption,
    val condition: WordCondition?,
    val refNo: Int?,
) {
    val isMissing: Boolean
        get() = delimiter == PatternDelimiter.MISSING

    /**
     * A cell without a reference number is unbound when it has no condition or consumes many
     * words.
     */
    val isUnboundWildcard: Boolean
        get() = refNo == null && (condition == null || consumption == PatternConsumption.MANY)

    fun toPatternText(): String {
        val body = buildString {
            append(condition?.toPatternText().orEmpty())
            when (consumption) {
                PatternConsumption.ONE -> if (isEmpty()) append("*")
                PatternConsumption.MANY -> {
                    val prefix = listOfNotNull("**", takeIf { it.isNotEmpty() }).joinToString("/")
                    clear()
                    append(prefix)
                }
            }
            refNo?.let { append("#$it") }
        }
        return when (delimiter) {
            PatternDelimiter.CORE -> "[$body]"
            PatternDelimiter.CONTEXT -> "{$body}"
            PatternDelimiter.MISSING -> "<$body>"
        }
    }
}
