package com.zalsalix.utils.richsentencepattern

/** A successful pattern match. */
data class PatternMatch(
    val fullRange: WordRange,
    val coreRanges: List<WordRange>,
    val captures: Map<Int, WordRange>,
    /** Resolved range for every pattern cell. */
    val cellRanges: List<WordRange?> = emptyList(),
    val missingPositions: List<Int> = emptyList(),
)
