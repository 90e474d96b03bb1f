/*
 * Combines a list of pattern matches into the union of their index sets and a flag for whether any
 * match exists.
 */
package com.teltatro.lesson.utils

data class PianWuCheckResult(
    val matches: List<PianWuMatch> = emptyList()
) {
    val wordIndices: Set<Int> = matches.flatMap { it.wordIndices }.toSet()
    val inputIndices: Set<Int> = matches.flatMap { it.inputIndices }.toSet()
    val correctWordIndices: Set<Int> = matches.flatMap { it.correctWordIndices }.toSet()
    val matched: Boolean get() = matches.isNotEmpty()
}
