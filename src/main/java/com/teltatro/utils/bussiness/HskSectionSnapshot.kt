/*
 * Carries a section's id, title, level, word and grammar counts, and its learning progress.
 */
package com.teltatro.utils.bussiness

data class HskSectionSnapshot(
    val sectionId: String,
    val title: String,
    val level: String,
    val words: Int,
    val grammar: Int,
    val learnedCount: Int,
    val totalCount: Int
)
