/*
 * Holds one pattern match: id, pattern index, type, and index sets of words, inputs and missing
 * positions.
 */
package com.teltatro.lesson.utils

data class PianWuMatch(
    val pianwuId: String,
    val patternIndex: Int,
    val wordIndices: Set<Int> = emptySet(),
    val inputIndices: Set<Int> = emptySet(),
    val missingWordPositions: Set<Int> = emptySet(),
    val missingInputPositions: Set<Int> = emptySet(),
    val type: Int = 0,
    val correctWordIndices: Set<Int> = emptySet(),
)
