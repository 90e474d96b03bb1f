package com.zalsalix.utils.richsentencepattern

/**
 * Resolves omission ("*") cells of a wrong pattern against the target ranges matched by the right
 * pattern.
 *
 * Each wrong cell is bound back to a target range either through its named capture or through an
 * unused right-pattern cell with an equivalent condition and the same consumption.
 */
object RichSentencePatternBindings {

    /**
     * True when the wrong pattern has no missing cells, or when its missing cells bind to a
     * non-empty set of target word indices that [guard] allows.
     */
    fun acceptsMissing(
        right: CompiledRichSentencePattern,
        wrong: CompiledRichSentencePattern,
        match: PatternMatch,
        guard: OmissionWordPresence
    ): Boolean {
        if (!wrong.hasMissingCells) return true
        // One unbindable missing cell rejects the match outright.
        val indices = missingIndices(right, wrong, match) ?: return false
        return indices.isNotEmpty() && guard.allows(indices)
    }

    /**
     * Target word indices covered by the wrong pattern's missing cells, or null if any missing cell
     * cannot be bound to a non-empty target range.
     */
    fun missingIndices(
        right: CompiledRichSentencePattern,
        wrong: CompiledRichSentencePattern,
        match: PatternMatch
    ): Set<Int>? {
        val sources = sourceRanges(right, wrong, match) ?: return null
        val missingCells = wrong.cells.indices.filter { wrong.cells[it].isMissing }
        // Zero-length ranges count as unbound; start 3, endExclusive 5 yields indices 3 and 4.
        return missingCells.flatMap { index ->
            val range = sources[index]?.takeIf { it.length > 0 } ?: return null
            (range.start until range.endExclusive).toList()
        }.toSet()
    }

    /**
     * One target range per wrong cell (null for a cell that cannot be bound), or null if a bound
     * capture or right-cell range is absent from [match].
     */
    fun sourceRanges(
        right: CompiledRichSentencePattern,
        wrong: CompiledRichSentencePattern,
        match: PatternMatch
    ): List<WordRange?>? {
        // Right cells already used as a twin for an earlier wrong cell.
        val usedRight = BooleanArray(right.cells.size)
        // One entry per wrong cell, so indices line up with wrong.cells.
        return wrong.cells.map { cell ->
            if (cell.refNo != null) {
                // A capture absent from the match fails all cells, not just this one.
                match.captures[cell.refNo] ?: return null
            } else if (cell.condition != null) {
                // Scans in order, so earlier wrong cells claim twins first.
                val twin = right.cells.indices.firstOrNull { index ->
                    val candidate = right.cells[index]
                    !usedRight[index] && candidate.refNo == null &&
                        candidate.condition?.isEquivalentTo(cell.condition) == true &&
                        candidate.consumption == cell.consumption
                }
                if (twin != null) {
                    // Two wrong cells never share one right cell.
                    usedRight[twin] = true
                    // An absent or null entry at the twin's index fails the whole binding.
                    match.cellRanges.getOrNull(twin) ?: return null
                } else {
                    null
                }
            } else {
                null
            }
        }
    }
}
