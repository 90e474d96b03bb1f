/*
 * Holds compiled cells plus optional sentence anchors, decides which neighbouring consuming cell
 * each missing cell is checked against and whether matching starts at sentence start, and prints
 * the pattern back to text.
 */
package com.zalsalix.utils.richsentencepattern

data class CompiledRichSentencePattern(
    val cells: List<CompiledPatternCell>,
    val seekOnceFromSentenceStart: Boolean,
    val startAnchor: PatternDelimiter? = null,
    val endAnchor: PatternDelimiter? = null,
) {
    val hasConsumingCells: Boolean
        get() = cells.any { !it.isMissing }

    val hasMissingCells: Boolean
        get() = cells.any { it.isMissing }

    val requiresSentenceStart: Boolean
        get() = startAnchor != null

    val requiresSentenceEnd: Boolean
        get() = endAnchor != null

    // Whether the missing cell at [index] is checked against its preceding context cell instead of the following one.
    fun missingChecksBefore(index: Int, isUnboundContext: (Int) -> Boolean = { cells[it].isUnboundWildcard }): Boolean {
        val left = (index - 1 downTo 0).firstOrNull { !cells[it].isMissing }
        val right = (index + 1 until cells.size).firstOrNull { !cells[it].isMissing }
        return when {
            // When no cell consumes words, a missing cell checks before unless the start is
            // anchored.
            left == null && right == null -> !requiresSentenceStart
            left == null -> {
                // A leading missing cell checks before unless the next consuming cell is unbound,
                // in which case it does so only when neither start-anchored nor seek-once.
                if (right == null || !isUnboundContext(right)) return true
                !requiresSentenceStart && !seekOnceFromSentenceStart
            }
            // A trailing missing cell checks before only in an end-anchored pattern whose last
            // consuming cell is unbound.
            right == null -> if (requiresSentenceEnd) isUnboundContext(left) else false
            else -> false
        }
    }

    fun missingCheckContextIndex(
        index: Int,
        isUnboundContext: (Int) -> Boolean = { cells[it].isUnboundWildcard },
    ): Int? {
        // Gives null when the chosen side has no consuming cell, as for a leading missing cell
        // that checks before.
        return if (missingChecksBefore(index, isUnboundContext)) {
            (index - 1 downTo 0).firstOrNull { !cells[it].isMissing }
        } else {
            (index + 1 until cells.size).firstOrNull { !cells[it].isMissing }
        }
    }

    fun shouldMatchFromSentenceStart(hasMissingCheck: Boolean): Boolean {
        val startsWithRegisteredCore = cells.firstOrNull { !it.isMissing }?.refNo != null
        // A start anchor always forces matching from sentence start; seek-once does too, unless a
        // missing check exists and the first consuming cell has a reference number.
        return requiresSentenceStart || (seekOnceFromSentenceStart && !(hasMissingCheck && startsWithRegisteredCore))
    }

    fun toPatternText(): String {
        return buildString {
            // Anchors print as empty brackets, so a CORE start anchor before a lone unconditioned
            // ONE cell gives "[][*]".
            startAnchor?.let { append(if (it == PatternDelimiter.CORE) "[]" else "{}") }
            append(cells.joinToString(separator = "") { it.toPatternText() })
            endAnchor?.let { append(if (it == PatternDelimiter.CORE) "[]" else "{}") }
        }
    }
}
